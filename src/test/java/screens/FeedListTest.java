package screens;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import ixretra.FeedsFragment;

import java.util.List;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The home feed lists the server's posts a page at a time (more than a page: the next page loads),
 * its filter tabs switch the list, and pulling it down loads it again.
 */
public class FeedListTest extends ScreenCase {
    @Test
    public void theFeedPagesFiltersAndRefreshes() throws Exception {
        String base = server.baseUrl();
        // a member who posts 21 notes; the feed's page is 20 posts
        HomeSignedIn.signUp(base, "poster@demo.example.test");
        for (int i = 1; i <= 21; i++) {
            HomeSignedIn.post(base, "Note " + i, "news");
        }
        Activity screen = HomeSignedIn.home(base, "reader@demo.example.test");
        FeedsFragment feeds = HomeSignedIn.feeds(screen);

        List<String> all = Screens.visibleTexts(screen);
        assertTrue(all.toString(), all.contains("Note 21") && all.contains("Note 1") && all.contains("Handbook"));
        // the 21 notes and the seed's 8 posts of program 1
        assertEquals(29, feeds.adapter.getItem(0).mComposeFeedAdapter.getItemCount());

        feeds.binding.tabLayout.getTabAt(2).select();
        HomeSignedIn.settle();
        List<String> events = Screens.visibleTexts(screen);
        assertTrue(events.toString(), events.contains("Summer party"));
        assertFalse(events.toString(), events.contains("Handbook") || events.contains("Note 1"));

        HomeSignedIn.post(base, "Picnic on Sunday", "events");
        pullDown(feeds.binding.swipeRefresh);
        HomeSignedIn.settle();
        assertTrue(Screens.visibleTexts(screen).toString(), Screens.visibleTexts(screen).contains("Picnic on Sunday"));
    }

    private static void pullDown(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 300, 0));
    }
}
