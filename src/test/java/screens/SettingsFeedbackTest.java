package screens;

import android.app.Activity;
import android.content.Intent;

import app.injection.ProgramStatePreferences;

import org.junit.Test;

import start.Screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The menu's feedback entry starts an email to support with the app's version and the signed-in member's account. */
public class SettingsFeedbackTest extends ScreenCase {
    @Test
    public void feedbackEntryStartsAnEmailWithTheAppDetails() throws Exception {
        SignInSteps.bootstrapped(server);
        // signed in through the program's sign-in, which a link opened while signed out leads to
        Activity home = LinkAfterSignInTest.signIn("feedback@demo.example.test", "sc://settings?program=1");
        HomeSignedIn.settle();
        while (Screens.nextStarted(home, 0) != null) {    // the link's screen, left unopened
        }
        ProfileMenu.open(home);
        Intent chooser = ProfileMenu.tap(home, "Send feedback");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        assertArrayEquals(new String[] {home.getString(com.weldatra.dig.android.googleplay.R.string.feedback_email)},
                email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        String body = email.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("Profile id: " + ProgramStatePreferences.getProfileId()));
        assertTrue(body, body.contains("App version: 4.9.1\n") && body.contains("Account: feedback\n"));
    }
}
