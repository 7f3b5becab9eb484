package app.jobs.useraction;

import app.jobs.JobCase;
import com.weldatra.advodroid.events.UpdateFeedEvent;
import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class FollowChannelJobTest extends JobCase {
    /** A follow reaches the server (its items join the member's following feed) and the feed is told to update. */
    @Test
    public void followIsSentThenFeedUpdates() throws Exception {
        jobs.addJob(new FollowChannelJob("11", session, "1", true, true, null));
        until(() -> event(UpdateFeedEvent.class) != null);
        assertTrue(event(UpdateFeedEvent.class).getRefresh());
        assertTrue(send("GET", "/api/v2/profiles/" + profile + "/contents/following", null).contains("Summer party"));
    }
}
