/*
 * Shares a stored item by email through the post share job. The update event, the feed table row
 * and the server must all record the share.
 */
package app.jobs.useraction;

import app.jobs.JobCase;
import com.weldatra.advodroid.AppConstants;
import com.weldatra.advodroid.api.model.EngagementRequest;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.events.UpdateFeedItemEvent;
import java.util.List;
import json.JsonUtils;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PostShareJobTest extends JobCase {
    /** A share reaches the server; the item, with the network it went to, is posted and stored. */
    @Test
    public void shareIsSentThenNetworkKept() throws Exception {
        Feed feed = JsonUtils.fromJson(item("101"), Feed.class);
        store(feed);
        // The request names the email network with an empty second list, for item 101 and this
        // member.
        EngagementRequest request = new EngagementRequest(List.of(new EngagementRequest.RequestEngagement("email",
                List.of())), "101", profile);
        jobs.addJob(new PostShareJob(feed, request, "11", "0", "feed", profile));
        // Waits for both the event and the stored network list, so the assertions below see the
        // job's finished state.
        until(() -> event(UpdateFeedItemEvent.class) != null
                && stored("101").getAttributes().getSharedToSocialNetworks().contains("email"));
        UpdateFeedItemEvent shared = event(UpdateFeedItemEvent.class);
        assertEquals(AppConstants.ContentEvent.SHARE, shared.getType());
        assertEquals(List.of("email"), JsonUtils.fromJson(shared.getFeedJson(), Feed.class).getAttributes()
                .getSharedToSocialNetworks());
        // After this single share, the server's share count for item 101 reads 1.
        assertEquals("1", com.google.gson.JsonParser.parseString(item("101")).getAsJsonObject()
                .getAsJsonObject("attributes").get("shares").getAsString());
    }
}
