package screens;

import com.weldatra.advodroid.submitcontent.SubmitContentActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** A note written on the submit tab's note screen reaches the server in the channel picked. */
public class SubmitNoteTest extends ScreenCase {
    @Test
    public void aNoteReachesTheServer() throws Exception {
        SubmitContentActivity screen = SubmitSteps.open(SubmitSteps.submitTab(server.baseUrl(), "note@demo.example.test"), "Note");
        screen.binding.submissionMediaView.getDescription().setText("A note from the tab");
        SubmitSteps.post(screen, "Events");
        assertTrue(SubmitSteps.held(server.baseUrl()), SubmitSteps.reaches(server.baseUrl(), "A note from the tab"));
    }
}
