/*
 * Builds pools that wrap another Pool with a factory and a resetter: acquire takes an object from
 * the inner pool or makes one when it returns null, and release resets the object and hands it
 * back. Objects implementing Poolable carry a ReleaseToken that acquire marks live and release
 * marks released, so code holding a stale reference can detect it through throwIfReleased. The
 * list pools hand out ArrayLists that are cleared on release.
 */
package app.pool;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import pools.BoundedPool;
import pools.Pool;

@SuppressWarnings("WeakerAccess")
public final class ObjectPools
{
    private ObjectPools() {
    }

    public static <T extends Poolable> Pool<T> createPool(Pool<T> pool, final ObjectPools.Factory<T> factory) {
        return createPoolWithResetter(pool, factory, ObjectPools.<T>noopResetter());
    }

    public static <T> Pool<T> createPoolWithResetter(Pool<T> pool, final ObjectPools.Factory<T> factory, Resetter<T> resetter) {
        return new TrackedPool<>(pool, factory, resetter);
    }

    public static final Resetter<Object> NOOP;

    static {
        NOOP = new Resetter<Object>() {
            @Override
            public void reset(Object object) {
            }
        };
    }

    @SuppressWarnings("unchecked")
    public static <T> Resetter<T> noopResetter() {
        // One shared NOOP serves every type; the unchecked cast works because reset never touches
        // its argument.
        return (Resetter<T>) NOOP;
    }

    public static <T extends Poolable> Pool<T> createBoundedPool(int maxCount, final ObjectPools.Factory<T> factory) {
        Pool<T> pool = new BoundedPool<>(maxCount);
        return createPool(pool, factory);
    }

    public static <T> Pool<List<T>> createListPool() {
        // Uses a bound of 20 lists.
        return createListPoolOfSize(20);
    }

    public static <T> Pool<List<T>> createListPoolOfSize(final int size) {
        return createPoolWithResetter(
                new BoundedPool<List<T>>(size),
                new ObjectPools.Factory<List<T>>() {
                    @Override
                    public List<T> create() {
                        return new ArrayList<T>();
                    }
                },
                new Resetter<List<T>>() {
                    @Override
                    public void reset(List<T> list) {
                        list.clear();
                    }
                });
    }

    public interface Resetter<T> {

        void reset(T object);
    }

    public static final class TrackedPool<T> implements Pool<T> {

        public final Pool<T> delegate;
        public final ObjectPools.Factory<T> factory;
        public final Resetter<T> resetter;

        public TrackedPool(Pool<T> delegate, ObjectPools.Factory<T> factory, Resetter<T> resetter) {
            this.delegate = delegate;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = delegate.acquire();
            if (result == null) {
                result = factory.create();

                // Logs each newly made object only when verbose logging is enabled for the
                // FactoryPools tag.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // Marks the token live on every acquire, whether the object is new or reused.
            if (result instanceof Poolable) {
                ((Poolable) result).getReleaseToken().setReleased(false);
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            // The token is marked released before reset runs, and the delegate's answer is
            // returned unchanged.
            if (instance instanceof ObjectPools.Poolable) {
                ((Poolable) instance).getReleaseToken().setReleased(true);
            }
            resetter.reset(instance);
            return delegate.release(instance);
        }
    }

    public interface Poolable {
        ReleaseToken getReleaseToken();
    }

    public interface Factory<T> {
        T create();
    }
}
