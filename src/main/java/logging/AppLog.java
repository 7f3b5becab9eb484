package logging;

import android.util.Log;

/**
 * The app's own log of things that went wrong but need no handling.
 */
public final class AppLog {

    private static final String TAG = "AppLog";

    private AppLog() {
    }

    public static void log(String message) {
        Log.w(TAG, String.valueOf(message));
    }
}
