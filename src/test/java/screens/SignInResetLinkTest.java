package screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.dig.android.googleplay.R;

import org.junit.Test;

import app.auth.screens.ModalFragment;
import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The password-reset link: an unknown token shows the error and goes back to the sign-in; a
 * signed-in member asks for a reset from the settings, which shows that the mail was sent, and the
 * mailed link opens the new-password step, whose button sends the new password and signs the member in.
 */
public class SignInResetLinkTest extends ScreenCase {

    @Test
    public void theResetLinkTakesANewPasswordAnUnknownTokenShowsTheError() throws Exception {
        SignInSteps.bootstrapped(server);
        SignInSteps.unknownTokenBackToSignIn("password_resets", "2", "second", "reset link is invalid or was used");

        String email = "reset@second.example.test";
        SignInSteps.confirmedMember(email, "2");
        ProgramMembers.signIn(server, email, "secret1", "2", "second");
        Activity home = HomeSignedIn.open();
        AHBottomNavigation bar = home.findViewById(R.id.bottomNavigation);
        bar.getViewAtPosition(bar.getItemsCount() - 1).performClick();
        Screens.idle();
        Activity settings = ProfileMenu.follow(ProfileMenu.tap(home, "Settings"));
        Thread.sleep(600);    // taps closer together count as one
        ProfileMenu.click(settings.getWindow().getDecorView(), "Reset password");
        Screens.idle();
        Intent reset = Screens.nextStarted(settings, 5000);
        Activity notice = SignInSteps.launch(Class.forName(reset.getComponent().getClassName()).asSubclass(Activity.class), reset);
        ModalFragment sent = SignInSteps.await(notice, ModalFragment.class);
        assertEquals("Check your email", sent.binding.titleText.getText().toString());
        assertEquals("A link to reset your password was sent to " + email + ".", sent.binding.descriptionText.getText().toString());
        String token = server.mailedToken(email, "password_reset");
        SignInSteps.leave(notice);    // the member goes to the mail to follow its link

        Activity authorization = SignInSteps.openLink(SignInSteps.link("password_resets", token, "2", "second"));
        ModalFragment step = SignInSteps.await(authorization, ModalFragment.class);
        step.binding.passwordInput.setText("newsecret");
        step.binding.submitButton.performClick();
        SignInSteps.awaitDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Intent main = SignInSteps.startedNext(authorization);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue("the new password does not sign in", SignInSteps.call("/api/authentications/sign_up",
                "{\"email\":\"" + email + "\",\"password\":\"newsecret\",\"program\":\"2\"}", null).contains("session_id"));
    }
}
