package app.logging;

import android.util.Log;

/**
 * Log calls of the app's screens and jobs, written to the platform log under one tag; with
 * arguments the message is a String.format pattern.
 */
public final class Logger {
    private static final String TAG = "WeldaTra";

    private Logger() {
    }

    public static void log(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void logException(Throwable throwable, String message, Object... args) {
        Log.e(TAG, format(message, args), throwable);
    }

    private static String format(String message, Object... args) {
        return args.length == 0 ? message : String.format(message, args);
    }
}
