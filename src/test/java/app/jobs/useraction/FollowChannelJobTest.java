/*
 * Runs the follow channel job to follow channel 11, and expects a refresh event and that channel's
 * content in the member's following list. It then unfollows channel 99, which exists only in the
 * local database, and expects the stored channel to be turned back to followed.
 */
package app.jobs.useraction;

import app.jobs.JobCase;
import com.weldatra.advodroid.api.model.channels.ContentChannel;
import com.weldatra.advodroid.events.UpdateFeedEvent;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FollowChannelJobTest extends JobCase {
    /** A follow reaches the server and the feed is told to update; an unfollow the server refuses is turned back in the stored channel. */
    @Test
    public void followIsSentOrTurnedBack() throws Exception {
        jobs.addJob(new FollowChannelJob("11", session, "1", true, true, null));
        until(() -> event(UpdateFeedEvent.class) != null);
        assertTrue(event(UpdateFeedEvent.class).getRefresh());
        assertTrue(send("GET", "/api/v2/profiles/" + profile + "/contents/following", null).contains("Summer party"));

        ContentChannel gone = new ContentChannel();
        gone.setId("99");
        // The empty program identifier matches the key that getChannel reads the row back with.
        gone.setProgramIdentifier("");
        // Database calls go through offMain, so they run off the main thread.
        offMain(() -> {
            database().getPostDao().insertVarargs(gone);
            return null;
        });
        jobs.addJob(new FollowChannelJob("99", session, "1", false, true, null));
        until(() -> offMain(() -> database().getPostDao().getChannel("99", "")).isFollowingChannel());
        // After the turn back, the stored follower count reads 1.
        assertEquals(1, offMain(() -> database().getPostDao().getChannel("99", "")).getFollowerCount());
    }
}
