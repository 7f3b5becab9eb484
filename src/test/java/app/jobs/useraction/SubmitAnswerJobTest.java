/*
 * Submits a valid answer to question 103 and expects a feed update, no answer event, and the item
 * marked answered on the server. It then submits a body that is not valid JSON and expects a
 * failure event that names the question and the source.
 */
package app.jobs.useraction;

import app.jobs.JobCase;
import com.weldatra.advodroid.AppConstants;
import com.weldatra.advodroid.events.SubmitAnswerEvent;
import com.weldatra.advodroid.events.UpdateFeedEvent;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SubmitAnswerJobTest extends JobCase {
    /** An answer reaches the server and refreshes the feed; one the server refuses is posted as a failure. */
    @Test
    public void answerIsSentOrFailureIsPosted() throws Exception {
        String answer = "{\"program_id\":\"1\",\"response\":{\"question_id\":\"103\",\"answer_text\":\"Friday\"}}";
        jobs.addJob(new SubmitAnswerJob(session, "103", answer, "submit"));
        until(() -> event(UpdateFeedEvent.class) != null);
        // A success posts no answer event; only the refused submission below does.
        assertNull(event(SubmitAnswerEvent.class));
        assertTrue(item("103").contains("\"answered\":true"));

        // Malformed JSON, so the server refuses this answer.
        jobs.addJob(new SubmitAnswerJob(session, "103", "{not an answer", "submit"));
        until(() -> event(SubmitAnswerEvent.class) != null);
        SubmitAnswerEvent failed = event(SubmitAnswerEvent.class);
        assertEquals("103", failed.getQuestionId());
        assertEquals(AppConstants.Outcome.FAILURE, failed.getOutcome());
        assertEquals("submit", failed.getSource());
    }
}
