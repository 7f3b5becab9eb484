package screens;

import android.os.Looper;

import app.submit.fragment.SubmitContainerFragment;

import com.weldatra.advodroid.submitcontent.SubmitContentActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** While an image post uploads, the submit tab shows its job's row under the uploads card. */
public class SubmitUploadRowTest extends ScreenCase {
    @Test
    public void theUploadJobShowsItsRowOnTheTab() throws Exception {
        SubmitContainerFragment tab = SubmitSteps.submitTab(server.baseUrl(), "rows@demo.example.test");
        SubmitContentActivity screen = SubmitImageTest.picked(tab, "rows.png");
        screen.binding.submissionMediaView.getTitle().setText("Beach upload");
        SubmitSteps.pick(screen, "Events");
        screen.binding.postButton.performClick();
        boolean shown = false;
        // the job's events reach the tab one by one: the row shows between the first and the last
        for (long end = System.currentTimeMillis() + 15000; !shown && System.currentTimeMillis() < end; ) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            shown = SubmitSteps.find(tab.getView(), "Beach upload") != null && SubmitSteps.find(tab.getView(), "Uploading…") != null;
        }
        assertTrue("no upload row showed on the tab", shown);
        assertTrue(SubmitSteps.held(server.baseUrl()), SubmitSteps.reaches(server.baseUrl(), "Beach upload"));
    }
}
