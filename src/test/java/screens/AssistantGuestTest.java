/*
 * Runs a guest's whole sign-in through the activities in turn until MainActivity is launched:
 * sign-up on the server, the lookup by email, the password step, then a declined session guard
 * dialog. Each step follows the activity the previous one started, so the order cannot change. It
 * then checks that the assistant tab and the to-dos show the join prompt and none of a member's
 * items, and that Join now starts LoginActivity.
 */
package screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.devicesessionguardmanager.DeviceSessionGuardActivity;
import com.weldatra.advodroid.login.authentication.LoginActivity;
import com.weldatra.advodroid.login.multitenant.MultiTenantLoginActivity;
import com.weldatra.dig.android.googleplay.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.auth.screens.LoginFragment;
import app.state.AppStateStore;
import app.ui.login.MultitenantLoginFragment;
import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A guest (a new member of the program with guest access), freshly signed in: the assistant tab
 * and the to-dos show the prompt to join in place of a member's items; its "Join now" opens the
 * sign-in.
 */
public class AssistantGuestTest extends ScreenCase {
    @Test
    public void theGuestsAssistantPromptsToJoin() throws Exception {
        // SignInSteps holds the server in a static field, so it is set before any step uses it.
        SignInSteps.server = server;
        SignInSteps.signUp("guest@guest.example.test", "4");
        AppStateStore.setBootstrapJson("{}");    // the launcher's bootstrap step has run
        MultiTenantLoginActivity lookup = SignInSteps.launch(MultiTenantLoginActivity.class,
                MultiTenantLoginActivity.createIntent(RuntimeEnvironment.getApplication(), "default", ""));
        MultitenantLoginFragment landing = SignInSteps.await(lookup, MultitenantLoginFragment.class);
        // Enters the guest's email and presses the primary button to look it up.
        landing.binding.inputField.setText("guest@guest.example.test");
        landing.binding.primaryButton.performClick();
        Activity signIn = SignInSteps.follow(SignInSteps.follow(SignInSteps.follow(lookup)));  // programs, assets, sign-in
        LoginFragment step = SignInSteps.await(signIn, LoginFragment.class);
        step.binding.passwordInput.setText("secret1");
        step.binding.submitButton.performClick();
        Activity authorization = SignInSteps.follow(signIn);
        AlertDialog guard = SignInSteps.awaitDialog();    // the session guard: not now
        guard.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The activity started after the guard may be DeviceSessionGuardActivity; if so, the one
        // started after it is taken instead, and that must be MainActivity.
        Intent next = SignInSteps.startedNext(authorization);
        if (next.getComponent().getClassName().equals(DeviceSessionGuardActivity.class.getName())) {
            next = SignInSteps.startedNext(authorization);
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = SignInSteps.launch(MainActivity.class, next);
        HomeSignedIn.settle();

        AHBottomNavigation bar = main.findViewById(R.id.bottomNavigation);
        // Position 1 of the bottom bar is the assistant tab.
        bar.getViewAtPosition(1).performClick();
        HomeSignedIn.settle();
        List<String> texts = Screens.visibleTexts(main);
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.assistant_guest_langing)) && texts.contains("Join now"));
        // Welcome aboard is a member's inbox item, so it must not appear where the prompt stands.
        assertFalse(texts.toString(), texts.contains("Welcome aboard"));
        View join = AssistantSignedIn.landing(main).getView().findViewById(R.id.state_action);
        join.performClick();
        // Join now must start LoginActivity; 5000 bounds the wait for that start.
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted(main, 5000).getComponent().getClassName());

        Activity todos = AssistantSearchTest.open(main, "sc://todos");
        texts = Screens.visibleTexts(todos);
        // The to-dos show the same prompt and none of the to-do items a member sees.
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.assistant_guest_langing)) && texts.contains("Join now"));
        assertFalse(texts.toString(), texts.contains("Sign the handbook"));
    }
}
