package screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.weldatra.advodroid.activity.MainActivity;

import org.junit.Test;

import app.auth.screens.ModalFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The mailed password-reset link: an unknown token shows the error and goes back to the sign-in;
 * the mailed one opens the new-password step, and the new password signs the member in.
 */
public class SignInResetLinkTest extends ScreenCase {

    @Test
    public void theResetLinkTakesANewPasswordAnUnknownTokenShowsTheError() throws Exception {
        SignInSteps.bootstrapped(server);
        String email = "reset@second.example.test";
        SignInSteps.call("/api/v1/authentications/password_resets?program=2", null, SignInSteps.confirmedMember(email, "2"));
        String token = server.mailedToken(email, "password_reset");
        assertNotNull(token);

        SignInSteps.unknownTokenBackToSignIn("password_resets", "2", "second", "reset link is invalid or was used");

        Activity authorization = SignInSteps.openLink(SignInSteps.link("password_resets", token, "2", "second"));
        ModalFragment step = SignInSteps.await(authorization, ModalFragment.class);
        step.binding.passwordInput.setText("newsecret");
        step.onSubmit();
        SignInSteps.awaitDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Intent main = SignInSteps.startedNext(authorization);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue("the new password does not sign in", SignInSteps.call("/api/authentications/sign_up",
                "{\"email\":\"" + email + "\",\"password\":\"newsecret\",\"program\":\"2\"}", null).contains("session_id"));
    }
}
