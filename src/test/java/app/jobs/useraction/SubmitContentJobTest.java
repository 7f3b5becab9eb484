/*
 * Submits a note with the submit content job and expects a success event and the note in the
 * submissions summary. It then replaces the stored session id with one the server does not know,
 * and expects a failure event.
 */
package app.jobs.useraction;

import app.injection.ProgramStatePreferences;
import app.jobs.JobCase;
import app.submit.SubmitContentModel;
import com.weldatra.advodroid.events.SubmitContentEvent;
import com.weldatra.advodroid.submitcontent.ContentType;
import java.util.List;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SubmitContentJobTest extends JobCase {
    /** A note is submitted and its success posted; one the server refuses (ended session) is posted as a failure. */
    @Test
    public void submitsOrPostsFailure() throws Exception {
        jobs.addJob(new SubmitContentJob(note("Team lunch")));
        until(() -> event(SubmitContentEvent.class) != null);
        assertEquals(SubmitContentEvent.Status.SUCCESS, event(SubmitContentEvent.class).getStatus());
        assertTrue(send("GET", "/api/v2/submissions/summary", null).contains("Team lunch"));

        // Cleared so the second wait sees only the second job's event.
        events.clear();
        // The job takes no session argument, so the ended session is set in the stored preferences
        // instead.
        ProgramStatePreferences.setSessionId("ended");
        jobs.addJob(new SubmitContentJob(note("Too late")));
        until(() -> event(SubmitContentEvent.class) != null);
        assertEquals(SubmitContentEvent.Status.FAILURE, event(SubmitContentEvent.class).getStatus());
    }

    /**
     * Builds a new note model for channel 10 with a fixed body, so that notes differ only in their
     * title.
     */
    private static SubmitContentModel note(String title) {
        return new SubmitContentModel(List.of("10"), ContentType.NOTE, title, "At noon.", null, null, null, null, true,
                false, false, null);
    }
}
