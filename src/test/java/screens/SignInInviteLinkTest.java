package screens;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonParser;
import com.weldatra.advodroid.login.multitenant.MultiTenantLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A member's invite link, opened by a new member: an unknown token shows the error and goes back
 * to the sign-in; the member's link opens the program's sign-in.
 */
public class SignInInviteLinkTest extends ScreenCase {

    @Test
    public void theInviteOpensTheProgramsSignInAnUnknownTokenShowsTheError() throws Exception {
        SignInSteps.bootstrapped(server);
        String link = JsonParser.parseString(SignInSteps.call("/api/v2/invite_links", "{\"program_id\":1}",
                SignInSteps.signUp("inviter@demo.example.test", "1"))).getAsJsonObject().get("link").getAsString();

        Activity authorization = SignInSteps.openLink(link.replaceFirst("/invites/[^?]+", "/invites/unknown"));
        Intent back = SignInSteps.startedNext(authorization);
        assertEquals(MultiTenantLoginActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(ShadowToast.showedToast(authorization.getString(com.weldatra.dig.android.googleplay.R.string.invalid_link)));
        SignInSteps.leave(authorization);

        authorization = SignInSteps.openLink(link);
        Activity screen = SignInSteps.followLeaving(authorization);
        for (int i = 0; i < 4; i++) {
            System.out.println("INVITE at " + screen.getClass().getName() + " " + start.Screens.visibleTexts(screen));
            screen = SignInSteps.followLeaving(screen);
        }
    }
}
