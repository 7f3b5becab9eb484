package screens;

import android.app.Activity;
import android.content.Intent;

import androidx.compose.ui.platform.EmittedNode;

import com.google.gson.JsonParser;
import com.weldatra.advodroid.AppConstants;
import com.weldatra.advodroid.activityfeed.ui.FeedItemActions;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.note.NoteActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Shadows;

import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The post's details show who liked it as avatars; an avatar opens that member's profile. */
public class FeedCardPostLikesTest extends ScreenCase {
    @Test
    public void theLikersAvatarOpensTheirProfile() throws Exception {
        String ann = FeedCardSignedIn.signIn(server, "liker@demo.example.test");
        FeedCardSignedIn.call(server, "/api/v2/contents/101/reactions/like", ann, "{}");
        String annId = JsonParser.parseString(FeedCardSignedIn.read(server, "/api/v2/contents/101/reactions/like", ann))
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("user_id").getAsString();
        String session = FeedCardSignedIn.signIn(server, "looker@demo.example.test");
        Feed post = FeedCardSignedIn.post(server, session, "101");
        NoteActivity screen = FeedCardSignedIn.host("101");
        new FeedItemActions(screen, "feed", "11", "home", null, AppConstants.ContentListType.DEFAULT)
                .launchShareDrawer(post, AppConstants.ShareSource.OVERFLOW_MENU, screen, "0");
        Intent menuIntent = Shadows.shadowOf(screen).getNextStartedActivity();
        Activity menuHost = Screens.launch(Class.forName(menuIntent.getComponent().getClassName()).asSubclass(Activity.class), menuIntent);
        FeedCardSignedIn.await(() -> PostMenuTest.texts(PostMenuTest.menu()).toString().contains("LIKES"));

        List<EmittedNode> nodes = PostMenuTest.texts(PostMenuTest.menu());
        int header = nodes.stream().map(EmittedNode::getText).toList().indexOf("LIKES");
        assertTrue(nodes.toString(), header >= 0 && nodes.get(header + 1).getOnClick() != null);
        nodes.get(header + 1).click();
        Intent profile = Shadows.shadowOf(menuHost).getNextStartedActivity();
        assertTrue(String.valueOf(profile), profile.getComponent().getClassName().endsWith("UserProfileActivity"));
        assertEquals(annId, profile.getStringExtra("user_id"));
    }
}
