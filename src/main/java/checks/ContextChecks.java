package checks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;

/**
 * Checks made on the screen a view belongs to.
 */
public final class ContextChecks {

    private ContextChecks() {
    }

    /**
     * Copying is blocked on protected screens: those whose window is marked secure (no
     * screenshots), so their text does not leave the app by the clipboard either.
     */
    public static boolean isCopyBlocked(Context context) {
        Activity activity = findActivity(context);
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
