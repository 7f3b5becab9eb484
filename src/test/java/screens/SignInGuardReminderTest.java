package screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.devicesessionguardmanager.DeviceSessionGuardActivity;
import com.weldatra.dig.android.googleplay.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import app.injection.ProgramStatePreferences;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A member who has not set the session guard up is reminded each time the app comes to the front,
 * not on going from one of its screens to another: "remind later" asks again on the next return,
 * "no thanks" stops it, setting it up turns the guard on.
 */
public class SignInGuardReminderTest extends ScreenCase {
    @Test
    public void theReminderAsksOnEachReturnUntilAnswered() throws Exception {
        // a phone without biometrics: setting the guard up asks for the password
        ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class))).setCanAuthenticate(false);
        ProgramMembers.signIn(server, "remind@demo.example.test", "secret1", "1", "demo");
        SignInSteps.server = server;
        Activity main = SignInSteps.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));

        answer(AlertDialog.BUTTON_NEUTRAL);    // remind later
        // to the settings and back home: the app's own screens, no return to the app
        ProfileMenu.click(ProfileMenu.open(main).getWindow().getDecorView(), "Settings");
        SignInSteps.back(SignInSteps.follow(main), main);
        assertNull("reminded between screens", SignInSteps.startedByApp(DeviceSessionGuardActivity.class, 3000));
        SignInSteps.leaveAndReturn(main);
        answer(AlertDialog.BUTTON_NEGATIVE);   // no thanks
        SignInSteps.leaveAndReturn(main);
        assertNull("reminded after no thanks", SignInSteps.startedByApp(DeviceSessionGuardActivity.class, 3000));

        ProgramStatePreferences.Companion.setSessionGuardRemind(true);
        SignInSteps.leaveAndReturn(main);
        DeviceSessionGuardActivity guard = answer(AlertDialog.BUTTON_POSITIVE);   // set it up: the password
        assertFalse(ProgramStatePreferences.isSessionGuardEnabled());
        assertTrue("no password step", ProgramMembers.await(() -> guard.findViewById(R.id.password_input) != null));
        EditText password = guard.findViewById(R.id.password_input);
        password.setText("secret1");
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue("the guard stayed", ProgramMembers.await(guard::isFinishing));
        assertTrue(ProgramStatePreferences.isSessionGuardEnabled());
        assertFalse(ProgramStatePreferences.isSessionGuardRemind());
    }

    /** The reminder the app shows on coming to the front, answered with the dialog's button. */
    private static DeviceSessionGuardActivity answer(int button) throws Exception {
        Intent reminder = SignInSteps.startedByApp(DeviceSessionGuardActivity.class, 10000);
        assertNotNull("no reminder", reminder);
        assertTrue(reminder.getBooleanExtra("remind", false));
        DeviceSessionGuardActivity guard = SignInSteps.launch(DeviceSessionGuardActivity.class, reminder);
        SignInSteps.awaitDialog().getButton(button).performClick();
        start.Screens.idle();
        if (button != AlertDialog.BUTTON_POSITIVE) {
            assertTrue(guard.isFinishing());
            SignInSteps.leave(guard);
        }
        return guard;
    }
}
