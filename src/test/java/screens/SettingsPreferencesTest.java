/*
 * Reports biometrics as available, then opens the settings from the profile menu. It first taps
 * the terms entry, waits until the server log shows the policies request answered, and checks that
 * the next started intent points at the terms page. It then turns on biometric sign-in, passes the
 * shadow prompt, waits for the session PUT and checks the stored guard flag. awaitAnswer polls the
 * server's answered list and runs queued main-thread work between tries.
 */
package screens;

import android.app.Activity;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;

import app.injection.ProgramStatePreferences;

import com.weldatra.advodroid.preferences.SCPreferencesFragmentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

import start.Screens;

import static org.junit.Assert.assertTrue;

/** The settings screen: the terms come from the server, and turning on biometric sign-in protects the session there. */
public class SettingsPreferencesTest extends ScreenCase {
    @Test
    public void termsLoadAndBiometricSwitchIsSavedOnTheServer() throws Exception {
        Activity home = ProfileMenu.open(server.baseUrl(), "prefs@demo.example.test");
        ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        Activity settings = ProfileMenu.follow(ProfileMenu.tap(home, "Settings"));
        assertTrue(settings instanceof SCPreferencesFragmentActivity);

        // Spaces this tap out from the menu tap before it.
        Thread.sleep(600);
        ProfileMenu.click(settings.getWindow().getDecorView(), "Terms of service");
        awaitAnswer("GET /api/v1/programs/1/policies 200");
        Intent terms = Screens.nextStarted(settings, 5000);
        assertTrue(String.valueOf(terms), terms.toUri(0).contains("terms.html"));

        ProfileMenu.toggle(settings, "Sign in with biometrics");
        // Passes the prompt that the toggle raised, which confirms the switch.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        awaitAnswer("PUT /api/v2/sessions 200");
        HomeSignedIn.settle();
        assertTrue(ProgramStatePreferences.isSessionGuardEnabled());
    }

    private void awaitAnswer(String answer) throws InterruptedException {
        // Up to 50 tries of 100 ms, about five seconds, idling the screens each time so that
        // response callbacks get delivered.
        for (int i = 0; i < 50 && !server.answered().contains(answer); i++) {
            Thread.sleep(100);
            Screens.idle();
        }
        // The message lists every request the server answered, so a failure shows what did arrive.
        assertTrue(server.answered().toString(), server.answered().contains(answer));
    }
}
