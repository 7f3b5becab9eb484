// Stand-in for AndroidX Paging's DataSource (obfuscated name, not served as a plain jar): only the members this project calls.
package o5;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A source of pages of items; once invalidated it gives no more pages and a new one is made by
 * its factory.
 */
public abstract class k_2<Key, Value> {
    private final List<Runnable> invalidatedCallbacks = new CopyOnWriteArrayList<>();
    private volatile boolean invalid;

    public void invalidate() {
        if (!invalid) {
            invalid = true;
            for (Runnable callback : invalidatedCallbacks) {
                callback.run();
            }
        }
    }

    public boolean isInvalid() {
        return invalid;
    }

    public void addInvalidatedCallback(Runnable callback) {
        invalidatedCallbacks.add(callback);
    }

    /** Makes a fresh data source each time the list has to be loaded again (b() is create()). */
    public abstract static class c_2<Key, Value> {
        public abstract k_2<Key, Value> b();
    }
}
