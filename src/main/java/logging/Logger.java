/*
 * Every public call here, whatever its name, ends in write. write prints one line to the Android
 * log under a single tag, then hands the same message to each planted Tree in planting order. The
 * methods differ only in level and in how they build the message: string methods go through
 * format, and throwable methods take the throwable's message and pass the throwable on. Trees are
 * added with plant and dropped together by uprootAll. With no tree planted, lines reach the
 * platform log only.
 */
package logging;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * App-wide log calls, written to the platform log under one tag and to every planted tree.
 */
public final class Logger {

    private static final String TAG = "WeldaTra";

    /**
     * A copy-on-write list, so write can iterate while another thread plants or uproots; each
     * write walks a snapshot, and a tree planted during a write first sees the next line.
     */
    private static final List<Tree> TREES = new CopyOnWriteArrayList<>();

    private Logger() {
    }

    /**
     * A further destination for log lines, such as a file or a remote log.
     */
    public abstract static class Tree {
        public abstract void log(int priority, String message, Throwable throwable);
    }

    public static void plant(Tree tree) {
        TREES.add(tree);
    }

    /** Removes every planted tree. */
    public static void uprootAll() {
        TREES.clear();
    }

    /**
     * Logs a debug message; with arguments the message is a String.format pattern.
     */
    public static void log(String message, Object... args) {
        write(Log.DEBUG, format(message, args), null);
    }

    /** Logs a failure as an error. */
    public static void log(Throwable throwable) {
        // Unlike log(String), which writes at DEBUG, this overload writes at ERROR, the same as
        // logError.
        logError(throwable);
    }

    public static void logError(String message) {
        write(Log.ERROR, message, null);
    }

    public static void logError(Throwable throwable) {
        write(Log.ERROR, messageOf(throwable), throwable);
    }

    public static void d(String message, Object... args) {
        write(Log.DEBUG, format(message, args), null);
    }

    public static void d(Throwable throwable) {
        write(Log.DEBUG, messageOf(throwable), throwable);
    }

    public static void debug(String message, Object... args) {
        write(Log.DEBUG, format(message, args), null);
    }

    public static void info(String message, Object... args) {
        write(Log.INFO, format(message, args), null);
    }

    public static void w(String message, Object... args) {
        write(Log.WARN, format(message, args), null);
    }

    public static void w(Throwable throwable) {
        write(Log.WARN, messageOf(throwable), throwable);
    }

    public static void warn(String message, Object... args) {
        write(Log.WARN, format(message, args), null);
    }

    public static void e(String message, Object... args) {
        write(Log.ERROR, format(message, args), null);
    }

    public static void e(Throwable throwable) {
        write(Log.ERROR, messageOf(throwable), throwable);
    }

    public static void error(String message, Object... args) {
        write(Log.ERROR, format(message, args), null);
    }

    public static void error(Throwable throwable) {
        write(Log.ERROR, messageOf(throwable), throwable);
    }

    public static void error(Throwable throwable, String message) {
        write(Log.ERROR, message, throwable);
    }

    public static void logException(Throwable throwable) {
        write(Log.ERROR, messageOf(throwable), throwable);
    }

    public static void logThrowable(Throwable throwable) {
        write(Log.ERROR, messageOf(throwable), throwable);
    }

    public static void logMessage(String message) {
        write(Log.INFO, message, null);
    }

    /** Reports a failure that should not have happened; it is logged as an error. */
    public static void report(Throwable throwable) {
        write(Log.ERROR, messageOf(throwable), throwable);
    }

    private static String format(String message, Object... args) {
        // Without arguments the message is kept as given, so log("50%") prints 50% untouched,
        // while log("%d%%", 50) is formatted to 50%.
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

    private static String messageOf(Throwable throwable) {
        // A null throwable and a throwable without a message both give the text null.
        return throwable == null ? "null" : String.valueOf(throwable.getMessage());
    }

    private static void write(int priority, String message, Throwable throwable) {
        // Only the platform line gets the stack trace appended; trees receive the bare message and
        // the throwable separately.
        Log.println(priority, TAG, throwable == null ? String.valueOf(message)
                : message + "\n" + Log.getStackTraceString(throwable));
        for (Tree tree : TREES) {
            tree.log(priority, message, throwable);
        }
    }

    public static void logWarning(String message) {
        write(Log.WARN, message, null);
    }

    public static void logInfo(String message) {
        write(Log.INFO, message, null);
    }
}
