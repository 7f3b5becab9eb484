/*
 * One member likes content 101 through the server, and the test reads the likes back to learn that
 * member's user id. A second member opens the home feed, taps "More options" on the "Summer party"
 * card and launches the screen that tap starts. Once the menu shows "LIKES", the node right after
 * that header must be clickable. Clicking it must start a profile screen carrying the first
 * member's id.
 */
package screens;

import android.app.Activity;
import android.content.Intent;

import androidx.compose.ui.platform.EmittedNode;

import com.google.gson.JsonParser;

import java.util.List;

import org.junit.Test;
import org.robolectric.Shadows;

import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The post's details, from its home feed card's menu, show who liked it as avatars; an avatar opens that member's profile. */
public class FeedCardPostLikesTest extends ScreenCase {
    @Test
    public void theLikersAvatarOpensTheirProfile() throws Exception {
        String ann = FeedCardSignedIn.signIn(server, "liker@demo.example.test");
        FeedCardSignedIn.call(server, "/api/v2/contents/101/reactions/like", ann, "{}");
        // The first entry of the likes' data array is the only like so far, so its user_id is the
        // liker's.
        String annId = JsonParser.parseString(FeedCardSignedIn.read(server, "/api/v2/contents/101/reactions/like", ann))
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("user_id").getAsString();
        // home signs up a new member, so the feed is seen by someone other than the liker.
        Activity home = HomeSignedIn.home(server.baseUrl(), "looker@demo.example.test");
        HomeSignedIn.cardNode(home, "Summer party", "More options").click();
        Intent menuIntent = Screens.nextStarted(home, 2000);
        Activity menuHost = Screens.launch(Class.forName(menuIntent.getComponent().getClassName()).asSubclass(Activity.class), menuIntent);
        FeedCardSignedIn.await(() -> PostMenuTest.texts(PostMenuTest.menu()).toString().contains("LIKES"));

        List<EmittedNode> nodes = PostMenuTest.texts(PostMenuTest.menu());
        // indexOf gives -1 when there is no header; the && in the next assert keeps header + 1
        // from being read in that case.
        int header = nodes.stream().map(EmittedNode::getText).toList().indexOf("LIKES");
        assertTrue(nodes.toString(), header >= 0 && nodes.get(header + 1).getOnClick() != null);
        nodes.get(header + 1).click();
        // The click starts the profile synchronously, so the shadow's next started intent is read
        // at once without waiting.
        Intent profile = Shadows.shadowOf(menuHost).getNextStartedActivity();
        assertTrue(String.valueOf(profile), profile.getComponent().getClassName().endsWith("UserProfileActivity"));
        assertEquals(annId, profile.getStringExtra("user_id"));
    }
}
