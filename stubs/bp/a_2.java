// Stand-in for the logging library's static facade (kept under its shrunk name; not served): only the members this project calls.
package bp;

import logging.Logger;

/** Each line goes to every planted tree; the trees are the app logger's. */
public final class a_2 {

    private a_2() {
    }

    /** Debug message; with arguments the message is a String.format pattern. */
    public static void a(String message, Object... args) {
        Logger.d(message, args);
    }

    /** Error with only its throwable. */
    public static void b(Throwable t) {
        Logger.e(t);
    }

    /** Warning with only its throwable. */
    public static void d(Throwable t) {
        Logger.w(t);
    }

    /** Warning; with arguments the message is a String.format pattern. */
    public static void c(String message, Object... args) {
        Logger.w(message, args);
    }

    /** Error with its throwable. */
    public static void e(Throwable t, String message, Object... args) {
        Logger.error(t, format(message, args));
    }

    /** Plants a tree; each line the app logs, through this facade or the app logger, reaches it. */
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
