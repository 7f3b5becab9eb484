// Stand-in for AndroidX core's simple object pool (repackaged in this project): only the members this project calls.
package pools;

import java.util.ArrayDeque;

/** Keeps at most maxCount idle instances; the last one released is the first acquired. */
public class BoundedPool<T> implements Pool<T> {

    private final int maxCount;
    private final ArrayDeque<T> idle = new ArrayDeque<>();

    public BoundedPool(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public T acquire() {
        return idle.pollFirst();
    }

    @Override
    public boolean release(T instance) {
        if (idle.size() >= maxCount) {
            return false;
        }
        idle.addFirst(instance);
        return true;
    }
}
