/*
 * Runs the bookmark job twice: a bookmark on a served item must show up in the member's bookmarked
 * list, and a bookmark for an item the server does not know must be turned back in the feed table.
 */
package app.jobs.useraction;

import app.jobs.JobCase;
import com.weldatra.advodroid.api.model.feed.Feed;
import json.JsonUtils;
import org.junit.Test;

import static org.junit.Assert.assertFalse;

public class BookmarkContentJobTest extends JobCase {
    /** A bookmark reaches the server; one the server refuses is turned back in the app's stored copy. */
    @Test
    public void bookmarksOrTurnsBack() throws Exception {
        String json = item("102");
        jobs.addJob(new BookmarkContentJob("1", session, "102", "102", true, json, "0", "feed", "list", "feed"));
        until(() -> send("GET", "/api/v2/profiles/" + profile + "/contents/bookmarked", null).contains("Handbook"));

        // Copies the served item under id 999 by replacing the quoted id, marks it bookmarked and
        // stores it, so a turn back shows as the flag becoming false.
        Feed gone = JsonUtils.fromJson(json.replace("\"102\"", "\"999\""), Feed.class);
        gone.getAttributes().setIsBookmarked(true);
        store(gone);
        jobs.addJob(new BookmarkContentJob("1", session, "999", "999", true, JsonUtils.toJson(gone), "0", "feed",
                "list", "feed"));
        // Waits for both the 404 on the bookmark post and the cleared flag in the stored row.
        until(() -> server.answered().contains("POST /api/v2/contents/999/reactions/bookmark 404")
                && !stored("999").getAttributes().getIsBookmarked());
    }
}
