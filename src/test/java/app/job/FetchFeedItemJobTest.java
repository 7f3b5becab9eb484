package app.job;

import app.jobs.JobCase;
import com.weldatra.advodroid.api.model.feed.Feed;
import json.JsonUtils;
import org.junit.Test;

public class FetchFeedItemJobTest extends JobCase {
    /** The item is fetched again from the server and the app's stored copy takes its attributes. */
    @Test
    public void storedItemIsRefreshed() throws Exception {
        Feed old = JsonUtils.fromJson(item("101"), Feed.class);
        old.getAttributes().setTitle("Old title");
        store(old);
        jobs.addJob(new FetchFeedItemJob("101", "feed", profile, "11", "0"));
        until(() -> "Summer party".equals(stored("101").getAttributes().getTitle()));
    }
}
