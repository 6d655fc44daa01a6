/*
 * Shows a full-screen white cover with a cropped background image, a wordmark image and an
 * animated loading bar. The constructor adds the three children with provisional layout params,
 * and onSizeChanged then sizes the wordmark and places it and the bar at fixed fractions of the
 * overlay's height. The bar is a nested view that starts its own repeating animator when attached
 * to a window and redraws a sliding segment on each tick. stopAnimation lets the owner halt the
 * bar early, and detaching the bar halts it too.
 */
package ca.dorvaro.app;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

final class DorvaroSplashOverlay extends FrameLayout {

    private final ImageView wordmark;
    private final LoadingLine loading;

    DorvaroSplashOverlay(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        // Being clickable, the overlay takes touches itself instead of letting them reach views
        // beneath it.
        setClickable(true);

        ImageView ice = new ImageView(context);
        ice.setImageResource(R.drawable.dorvaro_splash_ice);
        ice.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ice.setContentDescription(null);
        addView(ice, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        wordmark = new ImageView(context);
        wordmark.setImageResource(R.drawable.dorvaro_official_wordmark);
        wordmark.setScaleType(ImageView.ScaleType.FIT_CENTER);
        wordmark.setContentDescription("Dorvaro — La destination ultime pour tes pools sportifs");
        // Provisional size only: onSizeChanged replaces the width, height and margins once the
        // overlay knows its size.
        LayoutParams wordmarkParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(110), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        wordmarkParams.leftMargin = dp(18);
        wordmarkParams.rightMargin = dp(18);
        addView(wordmark, wordmarkParams);

        loading = new LoadingLine(context);
        loading.setContentDescription("Chargement de Dorvaro");
        addView(loading, new LayoutParams(dp(190), dp(6), Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LayoutParams wp = (LayoutParams) wordmark.getLayoutParams();
        int targetW = Math.max(dp(1), w - dp(36));
        int targetH = dp(110);
        // The wordmark is shrunk to 85% of a box that is the overlay width minus 36dp by 110dp. At
        // density 3 and w=1080, the box is 972 by 330 px, giving 826 by 281 px.
        wp.width = Math.round(targetW * 0.85f);
        wp.height = Math.round(targetH * 0.85f);
        wp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        wp.leftMargin = 0;
        wp.rightMargin = 0;
        // The gap (330-281)/2 = 24 px keeps the smaller wordmark centred in the band that starts
        // at 28.5% of the height, so h=2000 gives 570+24 = 594.
        wp.topMargin = Math.round(h * 0.285f) + (targetH - wp.height) / 2;
        // Applied after this layout pass, which would drop a layout request made during it.
        post(() -> wordmark.setLayoutParams(wp));

        LayoutParams lp = (LayoutParams) loading.getLayoutParams();
        // Puts the bar's top at 47% of the height, below the wordmark band.
        lp.topMargin = Math.round(h * 0.47f);
        loading.setLayoutParams(lp);
    }

    void stopAnimation() { loading.stop(); }

    private int dp(int value) {
        float scale = getResources().getDisplayMetrics().density;
        return Math.round(value * scale);
    }

    private static final class LoadingLine extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private ValueAnimator animator;
        private float position = 0f;

        LoadingLine(Context context) { super(context); }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            // Keeps an animator that is already running; after a detach it is null again, so
            // reattaching starts a new one.
            if (animator != null) return;
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(1100L);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(a -> {
                position = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float w = getWidth();
            float h = getHeight();
            float r = h / 2f;
            paint.setColor(0xffdce4f0);
            canvas.drawRoundRect(0, 0, w, h, r, r, paint);
            paint.setColor(0xfff0062f);
            float segment = w * 0.38f;
            // Scaling by width minus segment keeps the segment inside the track: position 0 is
            // flush left and 1 is flush right. Reverse repeat makes it sweep back and forth every
            // 1100 ms.
            float left = (w - segment) * position;
            canvas.drawRoundRect(left, 0, left + segment, h, r, r, paint);
        }

        void stop() {
            if (animator != null) {
                // Cancelling ends the update callbacks, so invalidate is no longer requested.
                animator.cancel();
                animator = null;
            }
        }

        @Override
        protected void onDetachedFromWindow() {
            stop();
            super.onDetachedFromWindow();
        }
    }
}
