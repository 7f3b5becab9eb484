package screens;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertTrue;

/** The like count on a post's home feed card shows its likes and opens the list of who liked it, as the server has them. */
public class LikesListTest extends ScreenCase {
    @Test
    public void theLikeCountListsWhoLikedThePost() throws Exception {
        String ann = FeedCardSignedIn.signIn(server, "ann@demo.example.test");
        FeedCardSignedIn.call(server, "/api/v2/contents/101/reactions/like", ann, "{}");
        Activity home = HomeSignedIn.home(server.baseUrl(), "bob@demo.example.test");

        HomeSignedIn.cardNode(home, "Summer party", "1").click();
        Intent list = Screens.nextStarted(home, 2000);
        Activity likes = Screens.launch(Class.forName(list.getComponent().getClassName()).asSubclass(Activity.class), list);
        FeedCardSignedIn.await(() -> Screens.visibleTexts(likes).contains("ann"));

        assertTrue(Screens.visibleTexts(likes).toString(), Screens.visibleTexts(likes).contains("ann"));
        assertTrue(server.answered().toString(), server.answered().contains("GET /api/v2/contents/101/reactions/like 200"));
    }
}
