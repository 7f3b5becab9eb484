/*
 * Creates a note on the server and edits it through the update content job. The test checks the
 * edit event, the draft toast, and the served submission's new title and draft state. An edit for
 * id 999, which the server does not have, must end in a snack bar event.
 */
package app.jobs.useraction;

import app.jobs.JobCase;
import app.submit.SubmitContentModel;
import com.google.gson.JsonParser;
import com.weldatra.advodroid.AppConstants;
import com.weldatra.advodroid.events.SnackBarEvent;
import com.weldatra.advodroid.events.UpdateFeedItemEvent;
import com.weldatra.advodroid.submitcontent.ContentType;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UpdateContentJobTest extends JobCase {
    /** An edited post is moved to drafts and saved on the server, then posted as edited; a refused edit offers a retry. */
    @Test
    public void editIsSavedAsDraftOrRetryOffered() throws Exception {
        // Creates the submission directly over HTTP, so the edit has a real id to work on.
        String id = JsonParser.parseString(send("POST", "/api/v2/submissions",
                "{\"title\":\"Lunch\",\"content_type\":\"note\",\"channel_ids\":[\"10\"]}")).getAsJsonObject()
                .getAsJsonObject("data").get("id").getAsString();
        jobs.addJob(new UpdateContentJob(edit(id)));
        until(() -> event(UpdateFeedItemEvent.class) != null);
        assertEquals(AppConstants.ContentEvent.EDIT, event(UpdateFeedItemEvent.class).getType());
        assertEquals("Post saved as Draft", ShadowToast.getTextOfLatestToast());
        String served = send("GET", "/api/v2/submissions/" + id, null);
        assertTrue(served, served.contains("\"title\":\"Team lunch\"") && served.contains("\"publication_state\":\"draft\""));

        // For a refused edit, the snack bar event is the only thing the test waits on.
        jobs.addJob(new UpdateContentJob(edit("999")));
        until(() -> event(SnackBarEvent.class) != null);
    }

    /**
     * Builds the edited note, which carries the post's id as its last argument.
     */
    private static SubmitContentModel edit(String id) {
        SubmitContentModel model = new SubmitContentModel(List.of("10"), ContentType.NOTE, "Team lunch", "At noon.",
                null, null, null, null, true, false, false, id);
        // Draft status is set here, and the served copy must then read draft.
        model.status = "draft";
        return model;
    }
}
