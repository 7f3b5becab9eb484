package clients;

import api2.AdminService;
import app.injection.ProgramStatePreferences;
import com.weldatra.advodroid.model.ConsolidatedProgramData;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The program's start-up (ProgramsDataSource) and the logout (LogoutJob) through AdminService. */
public class AdminServiceTest extends ClientCase {
    @Test
    public void startupParsesAndLogoutEndsTheSession() throws Exception {
        signIn("bob@example.test");
        AdminService admin = network.provideApiServiceA(info);
        String session = ProgramStatePreferences.getSessionId();

        ConsolidatedProgramData startup = await(r -> admin.getAppStartup(session, "1", r::set, r.errors));
        assertEquals("Demo Program", startup.getProgram().getName());
        assertEquals("1", startup.getProgramMembership().getProgramId());

        await(r -> admin.logout("com.weldatra.dig.android.googleplay", "1", session, null, r::set, r.errors));
        assertEquals(401, errorOf(r -> admin.getAppStartup(session, "1", r::set, r.errors)));
    }
}
