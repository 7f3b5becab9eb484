package task;

import android.app.Activity;

public final class TaskUtil {

    private TaskUtil() {
    }

    /** Ends the activity's task and takes it off the recent screens, so no empty task is left. */
    public static void clearTask(Activity activity) {
        activity.finishAndRemoveTask();
    }
}
