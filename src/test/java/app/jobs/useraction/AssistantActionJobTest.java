package app.jobs.useraction;

import app.jobs.JobCase;
import com.weldatra.dig.android.googleplay.R;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class AssistantActionJobTest extends JobCase {
    /** A button's action reaches the assistant server with the button's method; a refused one shows the poll error. */
    @Test
    public void actionIsSentOrErrorShown() throws Exception {
        jobs.addJob(new AssistantActionJob("/items/m1/actions/done", "POST", "inbox"));
        until(() -> send("GET", "/assistant/api/v1/items/m1", null).contains("\"done\":true"));

        jobs.addJob(new AssistantActionJob("/items/none/actions/done", "POST", null, true, null, null, "inbox"));
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_poll_result),
                ShadowToast.getTextOfLatestToast());
    }

    /** A poll answered as the app sends it ({"answers": [...]}) keeps the member's vote for that option. */
    @Test
    public void pollAnswerIsKept() throws Exception {
        jobs.addJob(new AssistantActionJob("/items/m2/actions/vote", "POST", "{\"answers\":[\"Salad\"]}", true, null, null, "inbox"));
        until(() -> send("GET", "/assistant/api/v1/items/m2", null).contains("\"selected_button_id\":\"b2\""));
    }
}
