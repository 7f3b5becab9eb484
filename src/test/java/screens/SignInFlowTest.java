package screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.weldatra.advodroid.activity.AssetsLoadingActivity;
import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.login.multitenant.MultiTenantLoginActivity;
import com.weldatra.dig.android.googleplay.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;

import app.auth.screens.LoginFragment;
import app.state.AppStateStore;
import app.ui.login.MultitenantLoginFragment;
import start.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the email lookup, through the program's sign-in step, to the main screen; an empty email is
 * refused first with the app's message and sends nothing. The launcher then finds the session
 * under the program the sign-in stored it for.
 */
public class SignInFlowTest extends ScreenCase {

    @Test
    public void anEmailAndPasswordReachTheMainScreenAnEmptyEmailIsRefused() throws Exception {
        AppStateStore.setBootstrapJson("{}");    // the launcher's bootstrap step has run
        MultiTenantLoginActivity lookup = launch(MultiTenantLoginActivity.class,
                MultiTenantLoginActivity.createIntent(RuntimeEnvironment.getApplication(), "default", ""));
        MultitenantLoginFragment landing = await(lookup, MultitenantLoginFragment.class);
        int before = server.answered().size();
        landing.binding.primaryButton.performClick();
        Screens.idle();
        assertEquals(lookup.getString(R.string.invalid_email), landing.binding.errorText.getText().toString());
        assertEquals(server.answered().subList(before, server.answered().size()).toString(), before, server.answered().size());

        Thread.sleep(600);    // taps closer together count as one
        landing.binding.inputField.setText("new.member@demo.example.test");
        landing.binding.primaryButton.performClick();

        Activity next = follow(lookup);               // the program list
        next = follow(next);                          // the program's assets
        Activity signIn = follow(next);               // the program's sign-in flow
        LoginFragment step = await(signIn, LoginFragment.class);
        assertEquals("Welcome", step.binding.titleText.getText().toString());
        assertEquals("new.member@demo.example.test", step.binding.usernameInput.getText().toString());
        step.binding.passwordInput.setText("secret1");
        step.binding.submitButton.performClick();

        Activity authorization = follow(signIn);
        // the session guard is offered over the authorization screen: not now
        AlertDialog guard = awaitDialog();
        guard.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Intent main = startedNext(authorization);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // the launcher finds the session the sign-in stored and opens the program
        Intent reopened = startedNext(launch(LauncherActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class)));
        assertTrue(reopened.toString(), reopened.getComponent().getClassName().equals(MainActivity.class.getName())
                || reopened.getComponent().getClassName().equals(AssetsLoadingActivity.class.getName()));
        assertTrue(server.answered().toString(), server.answered().stream().anyMatch(a -> a.startsWith("POST /api/authentications/sign_up 200")));
    }

    private static final Map<Activity, ActivityController<? extends Activity>> SHOWN = new HashMap<>();

    /** Shows the screen as the system does (see Screens.launch), keeping it to pause it later. */
    static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        Screens.idle();
        SHOWN.put(controller.get(), controller);
        return controller.get();
    }

    /**
     * Starts the screen the activity (or, with a new task, the application) started next; the
     * activity goes to the background as the system sends it there.
     */
    Activity follow(Activity from) throws Exception {
        Intent next = startedNext(from);
        if (!from.isFinishing()) {
            SHOWN.get(from).pause().stop();
        }
        return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** The screen the activity (or, with a new task, the application) started next. */
    Intent startedNext(Activity from) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            next = Screens.nextStarted(from, 50);
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        assertNotNull(from.getClass().getSimpleName() + " opened nothing; texts " + Screens.visibleTexts(from)
                + "; requests " + server.answered(), next);
        return next;
    }

    static AlertDialog awaitDialog() throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Screens.idle();
            if (ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()) {
                return ShadowAlertDialog.getLatestAlertDialog();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog shows");
    }

    /** The fragment of the class once the screen shows it (after its flow has arrived). */
    static <T> T await(Activity activity, Class<T> fragmentClass) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Screens.idle();
            for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) activity)
                    .getSupportFragmentManager().getFragments()) {
                if (fragmentClass.isInstance(f) && f.getView() != null) {
                    return fragmentClass.cast(f);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError(activity.getClass().getSimpleName() + " shows no " + fragmentClass.getSimpleName()
                + "; texts " + Screens.visibleTexts(activity));
    }
}
