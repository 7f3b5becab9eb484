package screens;

import android.app.Activity;

import app.injection.ProgramStatePreferences;
import app.jobs.useraction.UpdateContentJob;
import app.jobs.useraction.UploadProfileImageJob;
import app.submit.SubmitContentModel;

import queue.JobManager;

import java.util.Collections;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertTrue;

/**
 * The jobs' events show their snackbars on the screen in front: an edit of a post the server no
 * longer has, and an avatar whose picture was deleted from the device.
 */
public class BackgroundSnackBarTest extends ScreenCase {
    @Test
    public void aJobsEventShowsItsSnackBar() throws Exception {
        Activity home = HomeSignedIn.home(server.baseUrl(), "snack@demo.example.test");
        JobManager jobs = HomeSignedIn.feeds(home).mApiJobManagerHandler.getJobManager();

        SubmitContentModel gone = new SubmitContentModel(Collections.singletonList("10"), null, "Gone", "", null, null, null, null, true, false, false, "999");
        gone.status = "draft";
        jobs.addJob(new UpdateContentJob(gone));
        HomeSignedIn.settle();
        assertTrue(Screens.visibleTexts(home).toString(), Screens.visibleTexts(home).contains(home.getString(com.weldatra.dig.android.googleplay.R.string.post_update_failure)));

        jobs.addJob(new UploadProfileImageJob("file:///nowhere/avatar.png", ProgramStatePreferences.getCurrentUserId(), ProgramStatePreferences.getSessionId(), "avatar"));
        HomeSignedIn.settle();
        assertTrue(Screens.visibleTexts(home).toString(), Screens.visibleTexts(home).contains(home.getString(com.weldatra.dig.android.googleplay.R.string.post_submission_deleted_image)));
    }
}
