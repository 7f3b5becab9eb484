package screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.weldatra.advodroid.activity.MainActivity;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The links mailed for sign-in, opened as the system opens them: an unknown email-confirmation
 * token shows the error and goes back to the sign-in; the mailed token signs the member in, and
 * the program's home shows its feed.
 */
public class SignInLinkTest extends ScreenCase {

    @Test
    public void theMailedLinkSignsInAnUnknownTokenShowsTheError() throws Exception {
        SignInSteps.bootstrapped(server);
        String email = "linked@second.example.test";
        SignInSteps.signUp(email, "2");
        String token = server.mailedToken(email, "email_confirmation");
        assertNotNull(token);

        SignInSteps.unknownTokenBackToSignIn("email_confirmations", "2", "second", "confirmation link is invalid or was used");

        Activity authorization = SignInSteps.openLink(SignInSteps.link("email_confirmations", token, "2", "second"));
        SignInSteps.awaitDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Intent main = SignInSteps.startedNext(authorization);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // the program's home shows its feed
        Activity home = SignInSteps.launch(MainActivity.class, main);
        assertTrue(ProgramMembers.await(() -> Screens.visibleTexts(home).contains("Second program kick-off")));
    }
}
