package screens;

import android.app.Activity;
import android.content.Intent;

import app.injection.ProgramStatePreferences;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The menu's feedback entry starts an email to support with the app's and member's details. */
public class SettingsFeedbackTest extends ScreenCase {
    @Test
    public void feedbackEntryStartsAnEmailWithTheAppDetails() throws Exception {
        Activity home = ProfileMenu.open(server.baseUrl(), "feedback@demo.example.test");
        Intent chooser = ProfileMenu.tap(home, "Send feedback");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        assertArrayEquals(new String[] {home.getString(com.weldatra.dig.android.googleplay.R.string.feedback_email)},
                email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT), email.getStringExtra(Intent.EXTRA_TEXT).contains(ProgramStatePreferences.getProfileId()));
    }
}
