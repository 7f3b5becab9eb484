package screens;

import android.view.View;

import com.weldatra.advodroid.submitcontent.SubmitContentActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/**
 * A note written on the submit tab's note screen, which offers the post options, reaches the server in the channel picked
 * with the program's default settings.
 */
public class SubmitNoteTest extends ScreenCase {
    @Test
    public void aNoteReachesTheServer() throws Exception {
        SubmitContentActivity screen = SubmitSteps.open(SubmitSteps.submitTab(server.baseUrl(), "note@demo.example.test"), "Note");
        assertTrue(ProgramMembers.await(() -> screen.binding.moreMenuButton.getVisibility() == View.VISIBLE));
        screen.binding.submissionMediaView.getDescription().setText("A note from the tab");
        SubmitSteps.post(screen, "Events");
        assertTrue(SubmitSteps.held(server.baseUrl()), SubmitSteps.reaches(server.baseUrl(), "A note from the tab"));
        // the program's defaults: comments on, no translation, a note not shared
        assertTrue(SubmitSteps.held(server.baseUrl()), SubmitSteps.held(server.baseUrl())
            .contains("\"publication_settings\":{\"commentable\":true,\"translatable\":false,\"shareable\":false}"));
    }
}
