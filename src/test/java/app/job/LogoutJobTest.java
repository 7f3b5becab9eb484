package app.job;

import app.job.logout.LogoutJob;
import app.jobs.JobCase;
import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class LogoutJobTest extends JobCase {
    /** The logout ends the member's session on the server. */
    @Test
    public void sessionEnds() throws Exception {
        jobs.addJob(new LogoutJob(session, profile));
        until(() -> server.answered().contains("POST /api/v2/sessions/logout 200"));
        assertTrue(send("GET", "/api/v3/programs/1/app_startup", null).contains("session is missing"));
    }

    /** Signing out of all programs with none known on the device still ends the session. */
    @Test
    public void signOutOfAllWithNoProgramListEndsTheSession() throws Exception {
        jobs.addJob(new LogoutJob(session, profile, true));
        until(() -> send("GET", "/api/v3/programs/1/app_startup", null).contains("session is missing"));
    }
}
