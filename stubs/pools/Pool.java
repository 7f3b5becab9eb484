// Stand-in for AndroidX core's object pool (repackaged in this project): only the members this project calls.
package pools;

public interface Pool<T> {

    /** An idle instance, or null when the pool is empty. */
    T acquire();

    /** Keeps the instance for a later acquire; false when the pool has no room for it. */
    boolean release(T instance);
}
