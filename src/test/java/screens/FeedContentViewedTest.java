package screens;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Opening a post from the feed records it as viewed on the server, once however often it is opened. */
public class FeedContentViewedTest extends ScreenCase {
    @Test
    public void openingAPostRecordsItOnce() throws Exception {
        Activity screen = HomeSignedIn.home(server.baseUrl(), "viewer@demo.example.test");
        for (int i = 0; i < 2; i++) {
            HomeSignedIn.card(screen, "Welcome to the program").run();
            HomeSignedIn.settle();
            Intent opened = Screens.nextStarted(screen, 2000);
            assertNotNull(opened);
        }
        long views = server.answered().stream().filter(r -> r.startsWith("POST /api/v2/contents/100/reactions/view 200")).count();
        assertEquals(server.answered().toString(), 1, views);
    }
}
