package screens;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonParser;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.login.multitenant.MultiTenantLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.state.AppStateStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A member's invite link, opened by a new member: an unknown token shows the error and goes back
 * to the sign-in; the member's link, checked by the server, makes its program the current one and,
 * the new member being signed out, goes on to the sign-in.
 */
public class SignInInviteLinkTest extends ScreenCase {

    @Test
    public void theInviteOpensItsProgramAnUnknownTokenShowsTheError() throws Exception {
        SignInSteps.bootstrapped(server);
        String link = JsonParser.parseString(SignInSteps.call("/api/v2/invite_links", "{\"program_id\":1}",
                SignInSteps.signUp("inviter@demo.example.test", "1"))).getAsJsonObject().get("link").getAsString();

        Activity authorization = SignInSteps.openLink(link.replaceFirst("/invites/[^?]+", "/invites/unknown"));
        Intent back = SignInSteps.startedNext(authorization);
        assertEquals(MultiTenantLoginActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(ShadowToast.showedToast(authorization.getString(com.weldatra.dig.android.googleplay.R.string.invalid_link)));
        SignInSteps.leave(authorization);

        authorization = SignInSteps.openLink(link);
        Activity main = SignInSteps.followLeaving(authorization);
        assertEquals(MainActivity.class, main.getClass());
        assertEquals("1", AppStateStore.getProgramId());
        assertTrue(server.answered().toString(), server.answered().stream()
                .anyMatch(a -> a.matches("GET /api/v2/authentications/invites/validate/\\w+ 200")));
        // signed out, the program's main screen sends the new member to the sign-in
        assertEquals(MultiTenantLoginActivity.class, SignInSteps.followLeaving(SignInSteps.followLeaving(main)).getClass());
    }
}
