/*
 * Dismisses feed card 104 through the membership job. The card's row must leave the feed table, a
 * feed update must be posted, and the stored membership status must become welcomed.
 */
package app.jobs.useraction;

import app.injection.ProgramStatePreferences;
import app.jobs.JobCase;
import com.google.gson.JsonParser;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.events.UpdateFeedEvent;
import json.JsonUtils;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class UpdateProgramMemberShipJobTest extends JobCase {
    /** A dismissed card's membership change reaches the server; the new status is kept and the card leaves the stored feed. */
    @Test
    public void dismissUpdatesMembershipAndDropsCard() throws Exception {
        // Reads the member's membership id from the startup answer, which the job takes as its
        // last argument.
        String membership = JsonParser.parseString(send("GET", "/api/v3/programs/1/app_startup", null)).getAsJsonObject()
                .getAsJsonObject("program_membership").get("id").getAsString();
        store(JsonUtils.fromJson(item("104"), Feed.class));
        jobs.addJob(new UpdateProgramMemberShipJob(session, "104", "dismiss",
                "{\"program_membership\":{\"status\":\"welcomed\"}}", membership));
        // stored returns null once the row for 104 is gone.
        until(() -> event(UpdateFeedEvent.class) != null && stored("104") == null);
        assertEquals("welcomed", ProgramStatePreferences.Companion.getProgramMembershipStatus());
    }
}
