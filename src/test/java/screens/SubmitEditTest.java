package screens;

import android.app.Activity;

import androidx.compose.ui.platform.EmittedNode;

import app.submit.fragment.SubmitContainerFragment;

import com.weldatra.advodroid.submitcontent.SubmitContentActivity;
import com.weldatra.advodroid.ui.common.ShareIntentBlankActivity;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A note and a link posted on the submit tab, each opened for editing from its home feed card's menu, show their text (and the
 * link its address); Post, enabled, sends the change, which the cards and the note's screen then show at once. The
 * seed's link post opens its editor with its link's label.
 */
public class SubmitEditTest extends ScreenCase {
    @Test
    public void anEditedPostReachesTheServer() throws Exception {
        SubmitContainerFragment tab = SubmitSteps.submitTab(server.baseUrl(), "edit@demo.example.test");
        SubmitContentActivity note = SubmitSteps.open(tab, "Note");
        note.binding.submissionMediaView.getDescription().setText("Written before");
        SubmitSteps.post(note, "Events");
        SubmitContentActivity link = SubmitSteps.open(tab, "Link");
        SubmitLinkTest.enter("https://example.test/news/our-new-office");
        link.binding.submissionMediaView.getTitle().setText("Linked before");
        SubmitSteps.post(link, "Events");
        assertTrue(SubmitSteps.held(server.baseUrl()), SubmitSteps.reaches(server.baseUrl(), "Linked before"));
        // the app opened again lists the new posts
        Activity home = HomeSignedIn.open();

        SubmitContentActivity screen = editor(home, "Written before");
        assertEquals("Written before", screen.binding.submissionMediaView.getDescription().getText().toString());
        screen.binding.submissionMediaView.getDescription().setText("Written after");
        save(screen, "Written after");
        SubmitContentActivity linked = editor(home, "Linked before");
        assertTrue(Screens.visibleTexts(linked).toString(), Screens.visibleTexts(linked).contains("example.test/news/our-new-office"));
        linked.binding.submissionMediaView.getTitle().setText("Linked after");
        save(linked, "Linked after");

        // the same home screen shows the new texts, no pull or reopen
        for (String text : new String[] {"Written after", "Linked after"}) {
            ProgramMembers.await(() -> HomeSignedIn.cardNode(home, text, "More options") != null);
            assertTrue(HomeSignedIn.cardNodes(home, text).toString(), HomeSignedIn.cardNode(home, text, "More options") != null);
        }
        Activity post = HomeSignedIn.opened(home, "Written after");
        assertTrue(Screens.visibleTexts(post).toString(), Screens.visibleTexts(post).contains("Written after"));

        // the seed's link post opens its editor with its link's label
        SubmitContentActivity handbook = editor(home, "Handbook");
        assertTrue(Screens.visibleTexts(handbook).toString(), Screens.visibleTexts(handbook).contains("Link from 3 Jun"));
    }

    /** Opens the post screen's editor from the menu of the card that shows the text. */
    private static SubmitContentActivity editor(Activity home, String shown) throws Exception {
        HomeSignedIn.cardNode(home, shown, "More options").click();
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
        return screen;
    }

    /** Taps Post, once it is enabled, and waits until the server holds the text. */
    private void save(SubmitContentActivity screen, String text) throws Exception {
        FeedCardSignedIn.await(() -> screen.binding.postButton.isEnabled());
        assertTrue(screen.binding.postButton.isEnabled());
        screen.binding.postButton.performClick();
        assertTrue(SubmitSteps.held(server.baseUrl()), SubmitSteps.reaches(server.baseUrl(), text));
    }
}
