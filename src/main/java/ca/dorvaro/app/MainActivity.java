/*
 * Sets a DorvaroSplashOverlay as the activity's whole content view when the activity is created.
 */
package ca.dorvaro.app;

import android.app.Activity;
import android.os.Bundle;

public final class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new DorvaroSplashOverlay(this));
    }
}
