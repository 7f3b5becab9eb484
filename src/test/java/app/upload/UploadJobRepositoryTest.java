/*
 * Builds the application by hand, injects the submit fragment from its generated component and
 * checks the repository it receives. A job is saved, and the repository's LiveData is watched
 * until it lists that job. Cancelling the job must then empty the list and delete the video file.
 */
package app.upload;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import app.submit.fragment.SubmitContainerFragment;
import app.submit.fragment.SubmitContainerInjector;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.model.UploadContentJobModel;
import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The submit tab's upload jobs, as the app's component gives them to it: the stored jobs are
 * watched, and a cancelled job leaves the store with its file.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadJobRepositoryTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void dropApplication() {
        // The application instance is static, so it is reset to keep it from leaking into later
        // tests.
        WeldaTraApplication.instance = null;
    }

    @Test
    public void storedJobsAreWatchedAndACancelledOneGoesWithItsFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // attachBaseContext is protected, so reflection gives the hand-built application the test
        // context without the platform creating it.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        WeldaTraApplication application = new WeldaTraApplication();
        attach.invoke(application, context);
        SubmitContainerFragment fragment = new SubmitContainerFragment();
        ((SubmitContainerInjector) application.generatedComponent()).inject(fragment);
        assertTrue(fragment.jobRepository instanceof UploadContentRepository);
        UploadContentRepository repository = (UploadContentRepository) fragment.jobRepository;
        File video = folder.newFile("clip.mp4");
        // The save runs on its own thread and is joined, so it has finished before watching
        // starts.
        Thread save = new Thread(() -> repository.saveUploadJob(
                new UploadContentJobModel(null, null, video.getPath(), "job-1", "video")));
        save.start();
        save.join();

        AtomicReference<List<UploadContentJobModel>> jobs = new AtomicReference<>();
        fragment.jobRepository.getJobsLiveData().observeForever(jobs::set);
        // LiveData updates can arrive later through the main looper. This loop checks up to 100
        // times, sleeping 10 ms and idling the looper each time, about one second in all.
        for (int i = 0; i < 100 && (jobs.get() == null || jobs.get().isEmpty()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("job-1", jobs.get().get(0).tag);

        // blockingAwait waits for the cancel to complete, but the LiveData update can still lag,
        // so a second polling loop follows.
        fragment.jobRepository.cancelJob("job-1", video.getPath()).blockingAwait();
        for (int i = 0; i < 100 && !jobs.get().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(jobs.get().isEmpty());
        assertFalse(video.exists());
        // The repository's database is closed so it does not stay open after the test.
        repository.database.close();
    }
}
