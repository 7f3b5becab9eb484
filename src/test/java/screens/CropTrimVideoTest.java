package screens;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.weldatra.advodroid.submitcontent.SubmitContentActivity;
import com.weldatra.advodroid.submitcontent.crop.CropFragmentActivity;
import com.weldatra.dig.android.googleplay.R;

import org.junit.Test;

import java.io.File;

import start.Screens;
import videotrimmer.VideoTrimmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A video picked for a post opens the trim screen: back from it reopens the video sheet; saved,
 * the trimmed file is the post's video and the post reaches the server.
 */
public class CropTrimVideoTest extends ScreenCase {
    @Test
    public void aPickedVideoIsTrimmedBeforeItIsPosted() throws Exception {
        Uri video = SubmitImageTest.MediaStore.add("clip.mp4");
        SubmitContentActivity screen = SubmitSteps.open(SubmitSteps.submitTab(server.baseUrl(), "trim@demo.example.test"), "Video");

        Intent trim = pick(screen, video);
        CropFragmentActivity trimmer = Screens.launch(CropFragmentActivity.class, trim);
        trimmer.onBackPressed();
        shadowOf(screen).receiveResult(trim, shadowOf(trimmer).getResultCode(), shadowOf(trimmer).getResultIntent());
        HomeSignedIn.settle();
        assertTrue(screen.binding.bottomSheet.isSheetShowing());

        Uri trimmed = save(screen, pick(screen, video));
        assertTrue(trimmed.toString(), new File(trimmed.getPath()).getName().startsWith("trimmed_"));
        assertTrue(screen.binding.postButton.isEnabled());

        SubmitSteps.post(screen, "Events");
        assertTrue(SubmitSteps.held(server.baseUrl()), SubmitSteps.reaches(server.baseUrl(), ".mp4"));
    }

    /** Opens the trim screen, taps its Save and hands its result back to the post screen; the trimmed file's address. */
    static Uri save(Activity screen, Intent trim) throws Exception {
        CropFragmentActivity saved = Screens.launch(CropFragmentActivity.class, trim);
        ((VideoTrimmer) saved.findViewById(R.id.video_trimmer)).save.performClick();
        assertTrue(ProgramMembers.await(saved::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(saved).getResultCode());
        shadowOf(screen).receiveResult(trim, Activity.RESULT_OK, shadowOf(saved).getResultIntent());
        HomeSignedIn.settle();
        return shadowOf(saved).getResultIntent().getParcelableExtra("videoUri");
    }

    /** Picks the video from the library through the video sheet; the trim screen it opens. */
    private static Intent pick(SubmitContentActivity screen, Uri video) throws Exception {
        ((ViewGroup) SubmitSteps.first(screen.binding.bottomSheet, GridLayout.class)).getChildAt(1).performClick();
        Intent library = Screens.nextStarted(screen, 5000);
        while (!Intent.ACTION_GET_CONTENT.equals(library.getAction())) {
            library = Screens.nextStarted(screen, 5000);
        }
        shadowOf(screen).receiveResult(library, Activity.RESULT_OK, new Intent().setData(video));
        return ProgramMembers.started(screen, CropFragmentActivity.class);
    }
}
