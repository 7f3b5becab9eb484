package navigation;

import android.app.Activity;
import android.content.Intent;

/**
 * Back from a screen that is the root of its task (one opened straight from a link or a
 * notification): the app's start screen is opened, so leaving that screen lands in the app.
 */
public final class RootBackHandler {
    private RootBackHandler() {
    }

    public static void handle(Activity activity) {
        Intent start = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (start != null && (start.getComponent() == null
                || !start.getComponent().getClassName().equals(activity.getClass().getName()))) {
            activity.startActivity(start);
        }
    }
}
