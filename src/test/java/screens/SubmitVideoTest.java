package screens;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.weldatra.advodroid.submitcontent.SubmitContentActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import start.Screens;

import static org.junit.Assert.assertTrue;

/** A video picked from the library through the video sheet is uploaded and the post reaches the server. */
public class SubmitVideoTest extends ScreenCase {
    @Test
    public void aPickedVideoIsUploadedAndPosted() throws Exception {
        Uri video = SubmitImageTest.MediaStore.add("clip.mp4");
        SubmitContentActivity screen = SubmitSteps.open(SubmitSteps.submitTab(server.baseUrl(), "video@demo.example.test"), "Video");
        ((ViewGroup) SubmitSteps.first(screen.binding.bottomSheet, GridLayout.class)).getChildAt(1).performClick();
        Intent library = Screens.nextStarted(screen, 5000);
        while (!Intent.ACTION_GET_CONTENT.equals(library.getAction())) {
            library = Screens.nextStarted(screen, 5000);
        }
        Shadows.shadowOf(screen).receiveResult(library, Activity.RESULT_OK, new Intent().setData(video));
        CropTrimVideoTest.save(screen, ProgramMembers.started(screen, com.weldatra.advodroid.submitcontent.crop.CropFragmentActivity.class));
        assertTrue(screen.binding.postButton.isEnabled());

        SubmitSteps.post(screen, "Events");
        assertTrue(SubmitSteps.held(server.baseUrl()), SubmitSteps.reaches(server.baseUrl(), ".mp4"));
    }
}
