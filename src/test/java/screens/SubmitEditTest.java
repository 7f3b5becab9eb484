package screens;

import android.app.Activity;

import androidx.compose.ui.platform.EmittedNode;

import com.weldatra.advodroid.submitcontent.SubmitContentActivity;
import com.weldatra.advodroid.ui.common.ShareIntentBlankActivity;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A note posted on the submit tab, opened for editing from its home feed card's menu, shows its text; Post, enabled, sends the change, which its card and screen then show. */
public class SubmitEditTest extends ScreenCase {
    @Test
    public void anEditedPostReachesTheServer() throws Exception {
        SubmitContentActivity note = SubmitSteps.open(SubmitSteps.submitTab(server.baseUrl(), "edit@demo.example.test"), "Note");
        note.binding.submissionMediaView.getDescription().setText("Written before");
        SubmitSteps.post(note, "Events");
        assertTrue(SubmitSteps.held(server.baseUrl()), SubmitSteps.reaches(server.baseUrl(), "Written before"));
        // the app opened again lists the new post
        Activity home = HomeSignedIn.open();
        HomeSignedIn.cardNode(home, "Written before", "More options").click();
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
        assertTrue(SubmitSteps.held(server.baseUrl()), SubmitSteps.reaches(server.baseUrl(), "Written after"));

        Activity again = HomeSignedIn.open();
        assertTrue(HomeSignedIn.cardNodes(again, "Written after").toString(), HomeSignedIn.cardNode(again, "Written after", "More options") != null);
        Activity post = HomeSignedIn.opened(again, "Written after");
        assertTrue(Screens.visibleTexts(post).toString(), Screens.visibleTexts(post).contains("Written after"));
    }
}
