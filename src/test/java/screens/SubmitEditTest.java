package screens;

import android.app.Activity;

import androidx.compose.ui.platform.EmittedNode;

import com.google.gson.JsonParser;
import com.weldatra.advodroid.submitcontent.SubmitContentActivity;
import com.weldatra.advodroid.ui.common.ShareIntentBlankActivity;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The member's own post, opened for editing from its home feed card's menu, shows its text; Post, enabled, sends the change to the server. */
public class SubmitEditTest extends ScreenCase {
    @Test
    public void anEditedPostReachesTheServer() throws Exception {
        HomeSignedIn.home(server.baseUrl(), "edit@demo.example.test");
        String id = JsonParser.parseString(HomeSignedIn.call(server.baseUrl() + "/api/v2/submissions",
                "{\"title\":\"Before\",\"body\":\"Written before\",\"content_type\":\"note\",\"content_channel_ids\":[\"11\"],\"filter_type\":\"all\"}"))
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        String session = HomeSignedIn.session;
        // the app opened again lists the new post
        Activity home = HomeSignedIn.open();
        HomeSignedIn.cardNode(home, "Before", "More options").click();
        Activity menuHost = Screens.launch(ShareIntentBlankActivity.class, ProgramMembers.started(home, ShareIntentBlankActivity.class));
        FeedCardSignedIn.await(() -> PostMenuTest.texts(PostMenuTest.menu()).toString().contains("Posted in"));
        for (EmittedNode node : PostMenuTest.texts(PostMenuTest.menu())) {
            if (node.getOnClick() != null) {
                node.click();
                break;
            }
        }

        SubmitContentActivity screen = Screens.launch(SubmitContentActivity.class, ProgramMembers.started(menuHost, SubmitContentActivity.class));
        HomeSignedIn.settle();
        assertEquals("Written before", screen.binding.submissionMediaView.getDescription().getText().toString());
        screen.binding.submissionMediaView.getDescription().setText("Written after");
        FeedCardSignedIn.await(() -> screen.binding.postButton.isEnabled());
        assertTrue(screen.binding.postButton.isEnabled());
        screen.binding.postButton.performClick();
        FeedCardSignedIn.await(() -> FeedCardSignedIn.read(server, "/api/v2/submissions/" + id, session).contains("Written after"));
        assertTrue(FeedCardSignedIn.read(server, "/api/v2/submissions/" + id, session), FeedCardSignedIn.read(server, "/api/v2/submissions/" + id, session).contains("Written after"));
    }
}
