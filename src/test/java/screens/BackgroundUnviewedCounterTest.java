package screens;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldatra.advodroid.api.model.FeedFilter;

import ixretra.FeedsFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A post published by another member counts on the home feed's tab of its type; opening that tab
 * sends the reset of its counter through the job manager, and the server then counts none in the
 * program of the app's session, though the member signed in to another program last.
 */
public class BackgroundUnviewedCounterTest extends ScreenCase {
    @Test
    public void openingATabWithNewPostsResetsItsCounter() throws Exception {
        String base = server.baseUrl();
        Activity home = HomeSignedIn.home(base, "counted@demo.example.test");
        String reader = HomeSignedIn.session;
        // the member signs in to the Second Program too (elsewhere), later than to the Demo Program the app shows
        HomeSignedIn.call(base + "/api/authentications/sign_up",
                "{\"email\":\"counted@demo.example.test\",\"password\":\"secret1\",\"program\":\"2\"}");
        HomeSignedIn.signUp(base, "newsdesk@demo.example.test");
        HomeSignedIn.post(base, "Canteen reopens", "news");

        FeedsFragment feeds = HomeSignedIn.feeds(home);
        pullDown(feeds.binding.swipeRefresh);
        HomeSignedIn.settle();
        FeedFilter news = feeds.adapter.getFilters().get(1);
        assertEquals(1, news.unviewedCount);

        feeds.binding.tabLayout.getTabAt(1).select();
        HomeSignedIn.settle();
        assertEquals(0, news.unviewedCount);
        assertTrue(server.answered().toString(), server.answered().contains("POST /api/reset_unviewed_count 200"));
        HomeSignedIn.session = reader;
        assertEquals(0, JsonParser.parseString(HomeSignedIn.call(base + "/api/v3/programs/1/app_startup", null)).getAsJsonObject()
                .getAsJsonObject("program_membership").getAsJsonArray("feed_filters").get(1).getAsJsonObject().get("unviewed_count").getAsInt());
        // the reset acts in the program of the app's session: the Second Program's membership is as it was
        JsonObject second = JsonParser.parseString(HomeSignedIn.call(base + "/api/v3/programs/2/app_startup", null)).getAsJsonObject()
                .getAsJsonObject("program_membership");
        assertFalse(second.toString(), second.has("filter_type") || second.has("last_viewed_at"));
    }

    static void pullDown(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 300, 0));
    }
}
