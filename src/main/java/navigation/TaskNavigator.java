package navigation;

import android.app.Activity;

/**
 * Where to go when a screen that is the root of its task closes.
 */
public final class TaskNavigator {

    private TaskNavigator() {
    }

    public static void onTaskRootClosed(Activity activity) {
        TaskRootHelper.handleTaskRootExit(activity);
    }
}
