/*
 * Drives GestureBackActivity's SwipeListener with synthetic pairs of down and up events. The
 * subclass turns gestures on, lets the test set the swipe direction and counts back presses. With
 * LEFT set, only the long, nearly level, fast rightward fling among these cases is accepted. With
 * DOWN set, that same fling is refused and a vertical one accepted. The final count of 2 matches
 * the two accepted flings.
 */
package com.weldatra.advodroid.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GestureBackActivityTest {
    public static class Screen extends GestureBackActivity {
        SwipeDirection direction = SwipeDirection.LEFT;
        int backs;

        @Override
        public boolean usesGestures() {
            return true;
        }

        @Override
        public SwipeDirection getSwipeDirection() {
            return direction;
        }

        @Override
        public void onBackPressed() {
            backs++;
        }
    }

    /**
     * Down is at time 0 and up at 10 ms. onFling receives the velocities as arguments, so distance
     * and speed can be varied separately.
     */
    private static boolean fling(Screen screen, float x1, float y1, float x2, float y2, float vx, float vy) {
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0);
        MotionEvent up = MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x2, y2, 0);
        return screen.new SwipeListener().onFling(down, up, vx, vy);
    }

    @Test
    public void onlyALongStraightFlingInTheScreensDirectionGoesBack() {
        org.robolectric.android.controller.ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        assertTrue(fling(screen, 10, 100, 300, 120, 500, 0));
        assertFalse(fling(screen, 300, 100, 10, 120, -500, 0));   // leftward
        // The fling goes 290 across but drifts 200 down.
        assertFalse(fling(screen, 10, 100, 300, 300, 500, 0));    // too slanted
        // The fling is level but covers only 190 across.
        assertFalse(fling(screen, 10, 100, 200, 100, 500, 0));    // too short
        // The fling covers the same 290 across as the accepted one, but at velocity 100 instead of
        // 500.
        assertFalse(fling(screen, 10, 100, 300, 100, 100, 0));    // too slow

        screen.direction = GestureBackActivity.SwipeDirection.DOWN;
        // With DOWN set, the horizontal fling that was accepted above is refused.
        assertFalse(fling(screen, 10, 100, 300, 120, 500, 0));
        assertTrue(fling(screen, 100, 10, 120, 300, 0, 500));
        assertTrue(screen.backs == 2);
        controller.pause().stop().destroy();   // the screen leaves the event bus, as a closed one does
    }
}
