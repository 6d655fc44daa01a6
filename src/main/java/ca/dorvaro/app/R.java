package ca.dorvaro.app;

public final class R {
    private R() {}

    public static final class color {
        private color() {}
        public static int dorvaro_bg = 0x7f020011;
        public static int dorvaro_red = 0x7f020012;
    }

    public static final class drawable {
        private drawable() {}
        public static int dorvaro_icon_foreground = 0x7f040028;
        public static int dorvaro_launcher_foreground = 0x7f040029;
        public static int dorvaro_official_icon = 0x7f04002a;
        public static int dorvaro_official_wordmark = 0x7f04002b;
        public static int dorvaro_splash_ice = 0x7f04002c;
        public static int dorvaro_system_splash_blank = 0x7f04002d;
    }

    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 0x7f080000;
    }

    public static final class string {
        private string() {}
        public static int app_name = 0x7f0a0001;
        public static int gcm_defaultSenderId = 0x7f0a001c;
        public static int google_api_key = 0x7f0a001d;
        public static int google_app_id = 0x7f0a001e;
        public static int google_crash_reporting_api_key = 0x7f0a001f;
        public static int google_storage_bucket = 0x7f0a0020;
        public static int project_id = 0x7f0a0021;
    }

    public static final class style {
        private style() {}
        public static int DorvaroBaseTheme = 0x7f0b0000;
        public static int Theme_Dorvaro = 0x7f0b0006;
    }

    public static final class xml {
        private xml() {}
        public static int dorvaro_update_paths = 0x7f0d0000;
    }

    public static final class raw {
        private raw() {}
        public static int dorvaro_goal = 0x7f090001;
    }
}
