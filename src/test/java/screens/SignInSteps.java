package screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import appserver.AppServer;
import start.Screens;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Follows the sign-in's screens as the system shows them, one after the other. */
final class SignInSteps {
    /** The server the screens talk to, named in a failure. */
    static AppServer server;

    private SignInSteps() {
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
    static Activity follow(Activity from) throws Exception {
        Intent next = startedNext(from);
        if (!from.isFinishing()) {
            SHOWN.get(from).pause().stop();
        }
        return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** As follow, the activity going away when it has finished (its subscriptions with it). */
    static Activity followLeaving(Activity from) throws Exception {
        Intent next = startedNext(from);
        leave(from);
        return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** The screen goes to the background, or away when it has finished, as the system sends it. */
    static void leave(Activity screen) {
        ActivityController<? extends Activity> controller = SHOWN.remove(screen);
        if (screen.isFinishing()) {
            controller.pause().stop().destroy();
        } else {
            controller.pause().stop();
        }
    }

    /** The screen the activity (or, with a new task, the application) started next. */
    static Intent startedNext(Activity from) throws InterruptedException {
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
