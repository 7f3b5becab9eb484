/*
 * Stores a served item in the feed table and runs the viewed job on it. Three places must then
 * mark it viewed: the update event on the bus, the stored row and the server's copy.
 */
package app.jobs.useraction;

import app.jobs.JobCase;
import com.weldatra.advodroid.AppConstants;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.events.UpdateFeedItemEvent;
import json.JsonUtils;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ContentViewedJobTest extends JobCase {
    /** The view reaches the server; then the item is posted as viewed and marked so in the stored feed. */
    @Test
    public void viewIsSentThenMarked() throws Exception {
        Feed feed = JsonUtils.fromJson(item("100"), Feed.class);
        // Stored first so the job has a row to mark, which stored then reads back.
        store(feed);
        jobs.addJob(new ContentViewedJob("1", session, "100", "100", JsonUtils.toJson(feed), "0", "feed", profile, null));
        // The wait needs both the event and the stored flag, because the assertions below read
        // both.
        until(() -> event(UpdateFeedItemEvent.class) != null && stored("100").getAttributes().getIsViewed());
        UpdateFeedItemEvent viewed = event(UpdateFeedItemEvent.class);
        assertEquals(AppConstants.ContentEvent.CONTENT_VIEWED, viewed.getType());
        assertTrue(JsonUtils.fromJson(viewed.getFeedJson(), Feed.class).getAttributes().getIsViewed());
        assertTrue(item("100").contains("\"is_viewed\":true"));
    }
}
