/*
 * With biometrics reported as available, signs in, turns on biometric sign-in in the settings and
 * passes the prompt, then waits until the server has answered the session PUT. It then launches
 * the launcher and the guard activity that the launcher started, and checks that the guard shows
 * its biometric fragment and a prompt. It triggers the prompt's cancel button through its
 * listener, which it reads by reflection, and submits the password with the keyboard's done
 * action. The test expects the guard to finish and the main screen to start.
 */
package screens;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.devicesessionguardmanager.DeviceSessionGuardActivity;
import com.weldatra.dig.android.googleplay.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.util.ReflectionHelpers;

import app.session.BiometricEnableFragment;
import start.Screens;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A member of a program that allows biometrics turns them on in the settings; the guard then asks
 * for them, and the prompt's "cancel and sign in" asks for the password.
 */
public class SignInGuardFallbackTest extends ScreenCase {
    @Test
    public void cancellingThePromptAsksForThePassword() throws Exception {
        ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class)))
                .setCanAuthenticate(true);
        Activity home = ProfileMenu.open(server.baseUrl(), "biometric@demo.example.test");
        Activity settings = ProfileMenu.follow(ProfileMenu.tap(home, "Settings"));
        ProfileMenu.toggle(settings, "Sign in with biometrics");
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        // The launcher is started only once the server has answered the session update that the
        // toggle sent.
        assertTrue(server.answered().toString(), ProgramMembers.await(() -> server.answered().contains("PUT /api/v2/sessions 200")));
        HomeSignedIn.settle();

        LauncherActivity launcher = Screens.launch(LauncherActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class));
        // The guard intent the launcher started is launched directly, as the system would show it.
        DeviceSessionGuardActivity guard = Screens.launch(DeviceSessionGuardActivity.class,
                ProgramMembers.started(launcher, DeviceSessionGuardActivity.class));
        assertTrue(guard.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof BiometricEnableFragment);
        assertNotNull("no prompt", ShadowBiometricPrompt.getCurrentPrompt());
        // The negative button's listener is read from the prompt's private fields and called with
        // BUTTON_NEGATIVE, as a tap would call it. These field names must match the platform
        // class.
        Object cancel = ReflectionHelpers.getField(ShadowBiometricPrompt.getCurrentPrompt(), "mNegativeButtonInfo");
        ((DialogInterface.OnClickListener) ReflectionHelpers.getField(cancel, "listener")).onClick(null, DialogInterface.BUTTON_NEGATIVE);

        assertTrue("no password step", ProgramMembers.await(() -> guard.findViewById(R.id.password_input) != null));
        EditText password = guard.findViewById(R.id.password_input);
        password.setText("secret1");
        // IME_ACTION_DONE submits the password as the keyboard's done key does, with no button
        // tap.
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The guard finishing shows that the password was accepted.
        assertTrue("the guard stayed", ProgramMembers.await(guard::isFinishing));
        assertNotNull("the program did not open", ProgramMembers.started(guard, MainActivity.class));
    }
}
