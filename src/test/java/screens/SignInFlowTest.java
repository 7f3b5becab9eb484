package screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.weldatra.advodroid.activity.AssetsLoadingActivity;
import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.devicesessionguardmanager.DeviceSessionGuardActivity;
import com.weldatra.advodroid.login.multitenant.MultiTenantLoginActivity;
import com.weldatra.dig.android.googleplay.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.auth.screens.LoginFragment;
import app.state.AppStateStore;
import app.ui.login.MultitenantLoginFragment;
import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * From the email lookup, through the program's sign-in step, to the main screen; an empty email is
 * refused first with the app's message and sends nothing, a password too short to sign up with and
 * a wrong password with the server's message. The launcher then finds the session under the program
 * the sign-in stored it for.
 */
public class SignInFlowTest extends ScreenCase {

    @Test
    public void anEmailAndPasswordReachTheMainScreenAnEmptyEmailIsRefused() throws Exception {
        SignInSteps.server = server;
        SignInSteps.signUp("member@demo.example.test", "1");    // a member, whose password is secret1
        AppStateStore.setBootstrapJson("{}");    // the launcher's bootstrap step has run
        MultiTenantLoginActivity lookup = SignInSteps.launch(MultiTenantLoginActivity.class,
                MultiTenantLoginActivity.createIntent(RuntimeEnvironment.getApplication(), "default", ""));
        MultitenantLoginFragment landing = SignInSteps.await(lookup, MultitenantLoginFragment.class);
        int before = server.answered().size();
        landing.binding.primaryButton.performClick();
        Screens.idle();
        assertEquals(lookup.getString(R.string.invalid_email), landing.binding.errorText.getText().toString());
        assertEquals(server.answered().subList(before, server.answered().size()).toString(), before, server.answered().size());

        Thread.sleep(600);    // taps closer together count as one
        landing.binding.inputField.setText("member@demo.example.test");
        // the keyboard's action key sends it, as the button does
        landing.binding.inputField.onEditorAction(landing.binding.inputField.getImeOptions() & EditorInfo.IME_MASK_ACTION);

        Activity next = SignInSteps.follow(lookup);               // the program list
        next = SignInSteps.follow(next);                          // the program's assets
        Activity signIn = SignInSteps.follow(next);               // the program's sign-in flow
        LoginFragment step = SignInSteps.await(signIn, LoginFragment.class);
        assertEquals("Welcome", step.binding.titleText.getText().toString());
        assertEquals("member@demo.example.test", step.binding.usernameInput.getText().toString());
        // an address with no account yet and a password too short to sign up with
        step.binding.usernameInput.setText("newcomer@demo.example.test");
        step.binding.passwordInput.setText("short");
        step.binding.submitButton.performClick();
        assertTrue(Screens.visibleTexts(signIn).toString(), ProgramMembers.await(() ->
                "The password is too short (minimum is 6 characters).".equals(step.binding.errorText.getText().toString())));
        step.binding.usernameInput.setText("member@demo.example.test");
        step.binding.passwordInput.setText("not-it1");
        step.binding.submitButton.performClick();
        assertTrue(Screens.visibleTexts(signIn).toString(), ProgramMembers.await(() ->
                "That email or password is not right.".equals(step.binding.errorText.getText().toString())));
        step.binding.passwordInput.setText("secret1");
        step.binding.submitButton.performClick();

        Activity authorization = SignInSteps.follow(signIn);
        // the session guard is offered over the authorization screen: not now
        AlertDialog guard = SignInSteps.awaitDialog();
        guard.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Intent main = SignInSteps.startedNext(authorization);
        if (main.getComponent().getClassName().equals(DeviceSessionGuardActivity.class.getName())) {
            // the guard's reminder, which the application shows when it comes back to the front
            main = SignInSteps.startedNext(authorization);
        }
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // the launcher finds the session the sign-in stored and opens the program
        Intent reopened = SignInSteps.startedNext(SignInSteps.launch(LauncherActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class)));
        String route = reopened.getComponent().getClassName();
        assertTrue(route, route.equals(MainActivity.class.getName()) || route.equals(AssetsLoadingActivity.class.getName())
                || route.equals(DeviceSessionGuardActivity.class.getName()));
        assertTrue(server.answered().toString(), server.answered().stream().anyMatch(a -> a.startsWith("POST /api/authentications/sign_up 200")));
    }
}
