package app.job;

import app.job.logout.LogoutJob;
import app.jobs.JobCase;
import org.junit.Test;

public class LogoutJobTest extends JobCase {
    /** Signing out of all programs with none known on the device still ends the session. */
    @Test
    public void signOutOfAllWithNoProgramListEndsTheSession() throws Exception {
        jobs.addJob(new LogoutJob(session, profile, true));
        until(() -> send("GET", "/api/v3/programs/1/app_startup", null).contains("session is missing"));
    }
}
