// Stand-in for the logging library's static facade (kept under its shrunk name; not served): only the members this project calls.
package bp;

import android.util.Log;

import logging.Logger;

public final class a_2 {

    private static final String TAG = "a_2";

    private a_2() {
    }

    /** Debug message; with arguments the message is a String.format pattern. */
    public static void a(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    /** Error with only its throwable. */
    public static void b(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }

    /** Warning with only its throwable. */
    public static void d(Throwable t) {
        Log.w(TAG, String.valueOf(t), t);
    }

    /** Warning; with arguments the message is a String.format pattern. */
    public static void c(String message, Object... args) {
        Log.w(TAG, format(message, args));
    }

    /** Error with its throwable. */
    public static void e(Throwable t, String message, Object... args) {
        Log.e(TAG, format(message, args), t);
    }

    /** Plants a tree; the trees are the app logger's, so each line the app logs reaches it. */
    public static void g(Logger.Tree tree) {
        Logger.plant(tree);
    }

    /** Uproots every planted tree. */
    public static void i() {
        Logger.uprootAll();
    }

    private static String format(String message, Object... args) {
        return args.length == 0 ? message : String.format(message, args);
    }
}
