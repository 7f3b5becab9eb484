// Stand-in for AndroidX Room's runtime (not served as a jar): only the members this project calls.
package androidx.room;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public class RxRoom {
    private RxRoom() {
    }

    /** A Single that runs the query each time it is subscribed to; a null result is an error. */
    public static <T> Single<T> createSingle(Callable<? extends T> callable) {
        return Single.fromCallable(callable);
    }
}
