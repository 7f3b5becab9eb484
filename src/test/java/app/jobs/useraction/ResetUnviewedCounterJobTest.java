package app.jobs.useraction;

import app.jobs.JobCase;
import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class ResetUnviewedCounterJobTest extends JobCase {
    /** The reset goes to the filter's own endpoint with the filter's type: the member's membership is marked viewed for it. */
    @Test
    public void resetReachesFilterEndpoint() throws Exception {
        jobs.addJob(new ResetUnviewedCounterJob(session, "reset_unviewed_count", "events"));
        until(() -> server.answered().contains("POST /api/reset_unviewed_count 200"));
        String startup = send("GET", "/api/v3/programs/1/app_startup", null);
        assertTrue(startup, startup.contains("\"filter_type\":\"events\"") && startup.contains("\"last_viewed_at\""));
    }
}
