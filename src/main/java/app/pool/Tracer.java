/*
 * Static tracing entry points taking a message and up to three values; the private constructor
 * prevents instances.
 */
package app.pool;

/**
 * Tracing hooks; every call is a no-op.
 */
public final class Tracer {
    private Tracer() {
    }

    public static void log(String message) {
    }

    public static void logValues(String message, Object first, Object second, Object third) {
    }

    public static void logEmpty() {
    }

    public static void logValue(String message, Object value) {
    }
}
