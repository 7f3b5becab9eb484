/*
 * Exercises AdminService calls built from ClientCase's network and info, each after signIn
 * supplies a session id. Each call gets r::set as its success callback and r.errors for errors,
 * and await returns the value that was set. The membership test reads the membership id from the
 * start-up data and sends a membership marked as having watched the welcome video. It then looks
 * for that flag in what served returns for the start-up path.
 */
package clients;

import api2.AdminService;
import com.weldatra.advodroid.model.ConsolidatedProgramData;
import com.weldatra.advodroid.api.model.ProgramMembershipRequestResponse;
import com.weldatra.advodroid.model.ProgramMembership;
import com.weldatra.advodroid.model.PushNotificationRequestResponse;
import json.JsonUtils;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The program's start-up (ProgramsDataSource), membership and push device calls through AdminService. */
public class AdminServiceTest extends ClientCase {
    /** The welcome video acknowledged as UpdateProgramMemberShipJob sends it, then served in the start-up. */
    @Test
    public void membershipUpdateIsServedInTheStartup() throws Exception {
        String session = signIn("bea@example.test").getData().getSessionId();
        AdminService admin = network.provideApiServiceA(info);
        ConsolidatedProgramData startup = await(r -> admin.getAppStartup(session, "1", r::set, r.errors));
        ProgramMembership watched = new ProgramMembership();
        watched.setWelcomeVideoWatched(true);
        ProgramMembershipRequestResponse request = new ProgramMembershipRequestResponse();
        // The request holds the membership list that JsonUtils.toJson turns into the update body
        // below.
        request.getProgramMemberships().add(watched);

        ProgramMembershipRequestResponse updated = await(r -> admin.updateProgramMembership(session,
                startup.getProgramMembership().getId(), JsonUtils.toJson(request), r::set, r.errors));
        // The update answers with the same membership id it was sent for.
        assertEquals(startup.getProgramMembership().getId(), updated.getProgramMemberships().get(0).getId());
        assertTrue(served("/api/v3/programs/1/app_startup", session).contains("\"welcome_video_watched\":true"));
    }

    /** The push device registered and dropped as DeviceToken does it. */
    @Test
    public void pushDeviceIsRegisteredThenRemoved() throws Exception {
        String session = signIn("pat@example.test").getData().getSessionId();
        AdminService admin = network.provideApiServiceA(info);
        PushNotificationRequestResponse request = new PushNotificationRequestResponse();
        request.addPushNotificationDevice(new PushNotificationRequestResponse.PushNotificationDevice(
                "com.weldatra.dig.android.googleplay", "push-token", "android", "1"));

        PushNotificationRequestResponse registered = await(r -> admin.registerPushDevice(session, request, r::set, r.errors));
        // One device in the request gives one device back.
        assertEquals(1, registered.getDevices().size());
        String removed = await(r -> admin.unregisterPushDevice(session, r::set, r.errors));
        // The reply comes back as raw text, so the check is on that text, which also serves as the
        // failure message.
        assertTrue(removed, removed.contains("\"removed\":1"));
    }
}
