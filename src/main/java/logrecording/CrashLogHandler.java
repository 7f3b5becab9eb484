package logrecording;

import logging.Logger;

/**
 * Logs an uncaught exception (so it reaches the log file) before the previous handler ends the
 * process as usual.
 */
public class CrashLogHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous;

    public CrashLogHandler() {
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Logger.error(throwable, "Crash in thread " + thread.getName());
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
