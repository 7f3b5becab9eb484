// Stand-in for RxDogTag (not served as a plain jar): only the members this project calls.
package com.uber.rxdogtag;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Marks where a stream that failed without an error handler was subscribed: installs an error
 * handler that wraps such errors with the subscribing thread's stack before they reach the
 * thread's uncaught-exception handler.
 */
public final class RxDogTag {

    private RxDogTag() {
    }

    public static void install() {
        RxJavaPlugins.setErrorHandler(error -> {
            Thread thread = Thread.currentThread();
            Throwable tagged = new RuntimeException("Undeliverable stream error (dog tag)", error);
            Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
            if (handler != null) {
                handler.uncaughtException(thread, tagged);
            }
        });
    }

    public static void reset() {
        RxJavaPlugins.setErrorHandler(null);
    }
}
