/*
 * Signs a member in, turns the session guard on, and starts the launcher, which must start the
 * guard screen. A wrong password submitted with the done action must show the refusal text and
 * keep the guard open. The sign-in password must then finish the guard and lead to the main
 * screen.
 */
package screens;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.devicesessionguardmanager.DeviceSessionGuardActivity;
import com.weldatra.dig.android.googleplay.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.injection.ProgramStatePreferences;
import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A member with the session guard on is asked for their password when they come back to the app. */
public class SessionGuardPasswordTest extends ScreenCase {
    @Test
    public void theGuardRefusesAWrongPasswordAndLetsTheRightOneIn() throws Exception {
        ProgramMembers.signIn(server, "guard@demo.example.test", "secret1", "1", "demo");
        // Set after sign-in, so the launcher started next finds the guard enabled.
        ProgramStatePreferences.setSessionGuardEnabled(true);

        LauncherActivity launcher = Screens.launch(LauncherActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class));
        Intent asked = ProgramMembers.started(launcher, DeviceSessionGuardActivity.class);
        assertNotNull("the guard did not ask", asked);
        DeviceSessionGuardActivity guard = Screens.launch(DeviceSessionGuardActivity.class, asked);

        EditText password = guard.findViewById(R.id.password_input);
        TextView error = guard.findViewById(R.id.error_text);
        password.setText("not-it");
        // Submission goes through the editor's done action, as the keyboard's done key would
        // trigger it.
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // await gives up after ten seconds and returns false if the error never becomes visible,
        // failing with this message.
        assertTrue("no refusal shown", ProgramMembers.await(() -> error.getVisibility() == View.VISIBLE));
        assertEquals("That password is not right.", error.getText().toString());
        assertFalse(guard.isFinishing());

        password.setText("secret1");
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The guard's isFinishing is polled until the activity closes. The main screen must then
        // be among the intents it started.
        assertTrue("the guard stayed", ProgramMembers.await(guard::isFinishing));
        assertNotNull("the program did not open", ProgramMembers.started(guard, MainActivity.class));
    }
}
