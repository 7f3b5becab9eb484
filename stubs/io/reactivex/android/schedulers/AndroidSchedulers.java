// Stand-in for RxAndroid's AndroidSchedulers (served only as an AAR): only the members this project calls.
package io.reactivex.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** Schedulers that run work on a looper's thread, the main one by default. */
public final class AndroidSchedulers {

    private static Scheduler mainThread;

    private AndroidSchedulers() {
    }

    public static synchronized Scheduler mainThread() {
        if (mainThread == null) {
            mainThread = from(Looper.getMainLooper());
        }
        return mainThread;
    }

    public static Scheduler from(Looper looper) {
        if (looper == null) {
            throw new NullPointerException("looper == null");
        }
        Handler handler = new Handler(looper);
        return Schedulers.from(handler::post);
    }
}
