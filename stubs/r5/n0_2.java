// Stand-in for AndroidX Room's Rx support under the short names some DAOs use (not served as a jar).
package r5;

import androidx.room.RxRoom;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public class n0_2 {
    private n0_2() {
    }

    public static <T> Single<T> a(Callable<? extends T> callable) {
        return RxRoom.createSingle(callable);
    }
}
