package logging;

import android.util.Log;

/**
 * App-wide log calls, written to the platform log under one tag.
 */
public final class Logger {

    private static final String TAG = "WeldaTra";

    private Logger() {
    }

    /**
     * Logs a debug message; with arguments the message is a String.format pattern.
     */
    public static void log(String message, Object... args) {
        Log.d(TAG, args.length == 0 ? message : String.format(message, args));
    }

    public static void logMessage(String message) {
        Log.d(TAG, message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void logWarning(String message) {
        Log.w(TAG, message);
    }

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
