package screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.weldatra.advodroid.deeplinking.DeepLinkingActivity;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;
import com.weldatra.advodroid.devicesessionguardmanager.DeviceSessionGuardActivity;
import com.weldatra.advodroid.login.authentication.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.auth.screens.LoginFragment;
import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A link opened while signed out waits through the program's sign-in and opens after it. */
public class LinkAfterSignInTest extends ScreenCase {
    @Test
    public void theLinkOpensOnceSignedIn() throws Exception {
        SignInSteps.bootstrapped(server);
        Activity main = signIn("waiting@demo.example.test", "sc://post/101?program=1");    // a post link naming only its program

        Activity handler = SignInSteps.follow(main);
        Intent opened = SignInSteps.startedNext(handler);
        assertEquals(DeepLinkingActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("101", opened.getStringExtra("feed_id"));
        Activity shown = LinkOpensScreenTest.post(Screens.launch(DeepLinkingActivity.class, opened));
        assertTrue(Screens.visibleTexts(shown).toString(), ProgramMembers.await(() -> Screens.visibleTexts(shown).contains("Friday at five.")));
    }

    /**
     * Signs the member up, opens the link signed out and signs in on the program's sign-in it
     * leads to; returns the main screen the sign-in opens (which then opens the link).
     */
    static Activity signIn(String email, String link) throws Exception {
        SignInSteps.signUp(email, "1");
        Activity screen = SignInSteps.launch(DeeplinkHandler.class, new Intent(RuntimeEnvironment.getApplication(), DeeplinkHandler.class)
                .setData(Uri.parse(link)));
        for (int i = 0; !(screen instanceof LoginActivity); i++) {
            assertTrue("no sign-in; at " + screen, i < 4);
            screen = SignInSteps.followLeaving(screen);
        }
        LoginFragment step = SignInSteps.await(screen, LoginFragment.class);
        step.binding.usernameInput.setText(email);
        step.binding.passwordInput.setText("secret1");
        step.binding.submitButton.performClick();

        Activity authorization = SignInSteps.follow(screen);
        SignInSteps.awaitDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Activity main = SignInSteps.follow(authorization);
        if (main instanceof DeviceSessionGuardActivity) {    // the reminder the application shows on coming to the front
            main = SignInSteps.follow(authorization);
        }
        return main;
    }
}
