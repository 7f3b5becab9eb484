package app.jobs.useraction;

import app.jobs.JobCase;
import com.weldatra.advodroid.api.model.feed.Feed;
import json.JsonUtils;
import org.junit.Test;

public class LikeContentJobTest extends JobCase {
    /** A like reaches the server; an unlike the server refuses is turned back to liked in the app's stored copy. */
    @Test
    public void likesOrTurnsBack() throws Exception {
        String json = item("100");
        jobs.addJob(new LikeContentJob("1", session, "100", "100", true, json, 0, "feed", "list", "feed"));
        until(() -> item("100").contains("\"is_liked\":true"));

        Feed gone = JsonUtils.fromJson(json.replace("\"100\"", "\"999\""), Feed.class);
        store(gone);
        jobs.addJob(new LikeContentJob("1", session, "999", "999", false, JsonUtils.toJson(gone), 0, "feed", "list",
                "feed"));
        until(() -> server.answered().contains("DELETE /api/v2/contents/999/reactions/like 404")
                && stored("999").getAttributes().getIsLiked());
    }
}
