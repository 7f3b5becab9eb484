package navigation;

import android.app.Activity;
import android.content.Intent;

/**
 * A screen opened on its own (from a link or a notification) is the root of its task; when it
 * closes, the app's start screen is opened so the member lands in the app rather than outside it.
 */
public final class TaskRootHelper {

    private TaskRootHelper() {
    }

    public static void handleTaskRootExit(Activity activity) {
        openStart(activity);
        activity.finish();
    }

    /** Called from a finishing screen's finish(): opens the start screen without finishing it again. */
    public static void onTaskRootFinished(Activity activity) {
        openStart(activity);
    }

    private static void openStart(Activity activity) {
        Intent start = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (start != null) {
            start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(start);
        }
    }
}
