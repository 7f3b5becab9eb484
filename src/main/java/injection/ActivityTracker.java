/*
 * Keeps static state shared by all instances: a weak reference to the last created or resumed
 * activity, and a count of started activities. Only these lifecycle callbacks change that state,
 * so the tracker must be registered with the Application.
 */
package injection;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Follows the app's screens: the one in front, and whether any is started (the app is in the
 * foreground).
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Weak, so a finished screen can still be collected; empty at first, so getCurrentActivity
     * returns null until a screen is created.
     */
    private static WeakReference<Activity> sCurrent = new WeakReference<>(null);
    private static int sStarted;

    public static Activity getCurrentActivity() {
        return sCurrent.get();
    }

    public static boolean isInForeground() {
        return sStarted > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        sCurrent = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        sStarted++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        sCurrent = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Keeps the count from going negative when a stop arrives without a counted start.
        if (sStarted > 0) {
            sStarted--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only if the destroyed screen is still the tracked one; a newer resumed screen
        // stays current.
        if (sCurrent.get() == activity) {
            sCurrent.clear();
        }
    }
}
