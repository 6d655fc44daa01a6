/*
 * Robolectric tests launch MainActivity and check its splash overlay from outside: its children,
 * where layout puts them, how the loading line's segment moves, that touches stop at it, and that
 * detaching or stopAnimation halts motion. launch stores the activity for later lookups; the
 * animation tests pause the Choreographer first so frames come only through advance.
 */
package ca.dorvaro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Set by launch; read later for the title and the content view.
     */
    private Activity activity;

    /**
     * setup() runs create, start and resume; the overlay is the content frame's first child.
     */
    private DorvaroSplashOverlay launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (DorvaroSplashOverlay) content.getChildAt(0);
    }

    /** Runs the clock in frame-sized steps, so the paused Choreographer draws each frame. */
    private static void advance(long millis) {
        // Whole frames only: advance(550) idles 35 steps, 560 ms.
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** The left edge of the last round rect that the line draws: its red segment. */
    private static float segmentLeft(View line) {
        float[] left = new float[1];
        // Recording each drawRoundRect call's left edge leaves the last one's; nothing is
        // rasterized.
        line.draw(new Canvas() {
            @Override
            public void drawRoundRect(float l, float t, float r, float b, float rx, float ry, Paint paint) {
                left[0] = l;
            }
        });
        return left[0];
    }

    @Test
    public void launchShowsTheSplash() {
        DorvaroSplashOverlay overlay = launch();
        ImageView ice = (ImageView) overlay.getChildAt(0);
        ImageView wordmark = (ImageView) overlay.getChildAt(1);
        assertEquals("Dorvaro", activity.getTitle().toString());
        assertEquals(R.drawable.dorvaro_splash_ice, shadowOf(ice.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.dorvaro_official_wordmark, shadowOf(wordmark.getDrawable()).getCreatedFromResId());
        assertEquals("Dorvaro — La destination ultime pour tes pools sportifs", wordmark.getContentDescription());
        assertEquals("Chargement de Dorvaro", overlay.getChildAt(2).getContentDescription());
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    public void layoutPlacesTheWordmarkAndLine() {
        DorvaroSplashOverlay overlay = launch();
        // Runs the pending layout pass before any position is read.
        shadowOf(Looper.getMainLooper()).idle();
        View wordmark = overlay.getChildAt(1);
        View line = overlay.getChildAt(2);
        // At xhdpi, 400 dp is 800 px; both children are centered: (800 − 619) / 2 = 90.5 gives 90,
        // and (800 − 380) / 2 = 210.
        assertEquals(800, overlay.getWidth());
        assertEquals(1488, overlay.getHeight());
        assertEquals(90, wordmark.getLeft());
        assertEquals(440, wordmark.getTop());
        assertEquals(619, wordmark.getWidth());
        assertEquals(187, wordmark.getHeight());
        assertEquals(210, line.getLeft());
        assertEquals(699, line.getTop());
        assertEquals(380, line.getWidth());

        // At 40 px wide, the wordmark's width shrinks to 2 px.
        overlay.setLayoutParams(new FrameLayout.LayoutParams(40, ViewGroup.LayoutParams.MATCH_PARENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, wordmark.getWidth());
    }

    @Test
    public void loadingLineSweepsAcrossAndBack() {
        // While paused, frames run only as the main looper's clock moves, so advance sets the
        // animation's time exactly.
        ShadowChoreographer.setPaused(true);
        View line = launch().getChildAt(2);
        advance(550);
        // The segment spans 38% of the line, so its left edge tops out at 62% of the width.
        float end = line.getWidth() * (1 - 0.38f);
        float half = segmentLeft(line);
        // Mid-way near 550 ms, at the far end near 1100 ms, back at 0 after 1100 ms more, each
        // within 5%.
        assertTrue(half > 0.3f * end && half < 0.7f * end);
        advance(550);
        assertEquals(end, segmentLeft(line), end * 0.05f);
        advance(1100);
        assertEquals(0f, segmentLeft(line), end * 0.05f);
    }

    @Test
    public void splashConsumesTouches() {
        launch();
        ViewGroup content = activity.findViewById(android.R.id.content);
        boolean[] touched = {false};
        View under = new View(activity);
        under.setOnTouchListener((v, e) -> touched[0] = true);
        // Index 0 puts this view beneath the overlay.
        content.addView(under, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        assertFalse(touched[0]);
    }

    @Test
    public void stoppingAndDetachingCancelTheAnimator() {
        ShadowChoreographer.setPaused(true);
        DorvaroSplashOverlay overlay = launch();
        View line = overlay.getChildAt(2);
        ViewGroup content = (ViewGroup) overlay.getParent();
        advance(330);
        float before = segmentLeft(line);
        assertTrue(before > 0);
        // Detaching and reattaching resets the segment to the start.
        content.removeView(overlay);
        content.addView(overlay);
        assertEquals(0f, segmentLeft(line), 0f);

        advance(330);
        float stopped = segmentLeft(line);
        // After stopping, later frames leave the segment exactly where it was.
        overlay.stopAnimation();
        advance(330);
        assertEquals(stopped, segmentLeft(line), 0f);
    }
}
