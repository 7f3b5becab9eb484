/*
 * Dismisses the first inbox card through its SwipeLayout and checks the dismiss request for m1. It
 * then pulls the list down to reload it and checks that Welcome aboard is gone while Lunch choice
 * remains.
 */
package screens;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.weldatra.advodroid.customviews.SwipeLayout;
import com.weldatra.dig.android.googleplay.R;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Swiping an inbox item away dismisses it on the server; the inbox loaded again no longer has it. */
public class AssistantDismissTest extends ScreenCase {
    @Test
    public void aSwipedItemIsDismissed() throws Exception {
        Activity screen = AssistantSignedIn.tab(server.baseUrl(), "dismiss@demo.example.test");
        // The inbox is the view of the landing fragment's first child fragment.
        View inbox = AssistantSignedIn.landing(screen).getChildFragmentManager().getFragments().get(0).getView();
        ViewGroup card = (ViewGroup) ((ViewGroup) inbox.findViewById(R.id.recycler_view)).getChildAt(0);
        ((SwipeLayout) card.getChildAt(0)).dismiss();
        HomeSignedIn.settle();
        assertTrue(server.answered().toString(), server.answered().contains("POST /assistant/api/v1/items/m1/actions/dismiss 200"));

        // A down at y 10, a move to y 300 and an up, all sharing one down time, make a 290 pixel
        // downward drag within 100 ms on the refresh layout.
        long now = SystemClock.uptimeMillis();
        View pull = inbox.findViewById(R.id.swipe_refresh);
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 300, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 300, 0));
        HomeSignedIn.settle();
        assertFalse(Screens.visibleTexts(screen).contains("Welcome aboard"));
        assertTrue(Screens.visibleTexts(screen).contains("Lunch choice"));
    }
}
