// Stand-in for AndroidX Paging's PagedList (not served as a jar): only the members this project calls.
package androidx.paging;

import java.lang.ref.WeakReference;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import o5.k_2;
import o5.o0_2;

/**
 * The items a page-keyed data source has loaded so far. Reading near the end (loadAround) loads
 * the next page while the source names one; the boundary callback hears when nothing was loaded
 * and when the end was reached.
 */
public class PagedList<T> extends AbstractList<T> {

    /** How pages are loaded. */
    public static class Config {
        public final int pageSize;
        public final int prefetchDistance;
        public final boolean enablePlaceholders;
        public final int initialLoadSizeHint;

        Config(int pageSize, int prefetchDistance, boolean enablePlaceholders, int initialLoadSizeHint) {
            this.pageSize = pageSize;
            this.prefetchDistance = prefetchDistance;
            this.enablePlaceholders = enablePlaceholders;
            this.initialLoadSizeHint = initialLoadSizeHint;
        }

        public static final class Builder {
            private int pageSize = -1;
            private int prefetchDistance = -1;
            private boolean enablePlaceholders = true;
            private int initialLoadSizeHint = -1;

            public Builder setPageSize(int pageSize) {
                if (pageSize < 1) {
                    throw new IllegalArgumentException("Page size must be a positive number");
                }
                this.pageSize = pageSize;
                return this;
            }

            public Builder setPrefetchDistance(int prefetchDistance) {
                this.prefetchDistance = prefetchDistance;
                return this;
            }

            public Builder setEnablePlaceholders(boolean enablePlaceholders) {
                this.enablePlaceholders = enablePlaceholders;
                return this;
            }

            public Builder setInitialLoadSizeHint(int initialLoadSizeHint) {
                this.initialLoadSizeHint = initialLoadSizeHint;
                return this;
            }

            /**
             * The library's build also throws when placeholders are disabled and the prefetch
             * distance is zero, since nothing could then trigger loading. This stub accepts that
             * config.
             */
            public Config build() {
                if (pageSize < 0) {
                    throw new IllegalArgumentException("Page size must be a positive number");
                }
                int prefetch = prefetchDistance < 0 ? pageSize : prefetchDistance;
                int initial = initialLoadSizeHint < 0 ? pageSize * 3 : initialLoadSizeHint;
                return new Config(pageSize, prefetch, enablePlaceholders, initial);
            }
        }
    }

    /** Hears when the list is empty after its first load, and when its first or last item loaded. */
    public abstract static class BoundaryCallback<T> {
        public void onZeroItemsLoaded() {
        }

        public void onItemAtFrontLoaded(T itemAtFront) {
        }

        public void onItemAtEndLoaded(T itemAtEnd) {
        }
    }

    private final List<T> items = new ArrayList<>();
    private final Config config;
    private final k_2<?, T> dataSource;
    private final BoundaryCallback<T> boundaryCallback;
    private Object nextKey;
    private boolean loading;
    private final List<WeakReference<Callback>> changeListeners = new ArrayList<>();

    PagedList(k_2<?, T> dataSource, Config config, BoundaryCallback<T> boundaryCallback) {
        this.dataSource = dataSource;
        this.config = config;
        this.boundaryCallback = boundaryCallback;
    }

    public Config getConfig() {
        return config;
    }

    public k_2<?, T> getDataSource() {
        return dataSource;
    }

    public boolean isDetached() {
        return dataSource.isInvalid();
    }

    @Override
    public synchronized T get(int index) {
        return items.get(index);
    }

    @Override
    public synchronized int size() {
        return items.size();
    }

    public synchronized List<T> snapshot() {
        return new ArrayList<>(items);
    }

    /** Hears which items changed, were inserted or removed. */
    public abstract static class Callback {
        public abstract void onChanged(int position, int count);

        public abstract void onInserted(int position, int count);

        public abstract void onRemoved(int position, int count);
    }

    /** The callback is held weakly: its owner keeps it for as long as it should hear. */
    public void addWeakCallback(List<T> previousSnapshot, Callback callback) {
        // previousSnapshot is ignored here. Given a non-empty snapshot other than this list, the
        // library first reports to the callback how the list differs from it.
        synchronized (changeListeners) {
            changeListeners.add(new WeakReference<>(callback));
        }
    }

    /** Loads the next page when index is within the prefetch distance of the end. */
    @SuppressWarnings("unchecked")
    public void loadAround(int index) {
        Object key;
        synchronized (this) {
            // Only appends. The library's loadAround also loads earlier pages near the front,
            // which this stub never does.
            if (loading || nextKey == null || index < items.size() - config.prefetchDistance) {
                return;
            }
            loading = true;
            key = nextKey;
        }
        if (!(dataSource instanceof o0_2) || dataSource.isInvalid()) {
            return;
        }
        o0_2<Object, T> source = (o0_2<Object, T>) dataSource;
        source.l(new o0_2.d_2<>(key, config.pageSize), new o0_2.a_2<Object, T>() {
            @Override
            public void a(List<T> data, Object adjacentPageKey) {
                appendPage(data, adjacentPageKey);
            }
        });
    }

    /** Loads the first page of a page-keyed source. */
    @SuppressWarnings("unchecked")
    void loadInitial() {
        if (!(dataSource instanceof o0_2)) {
            return;
        }
        synchronized (this) {
            loading = true;
        }
        o0_2<Object, T> source = (o0_2<Object, T>) dataSource;
        source.p(new o0_2.c_2<>(config.initialLoadSizeHint, config.enablePlaceholders), new o0_2.b_2<Object, T>() {
            @Override
            public void b(List<T> data, Object previousPageKey, Object nextPageKey) {
                appendPage(data, nextPageKey);
                if (boundaryCallback != null) {
                    if (data == null || data.isEmpty()) {
                        boundaryCallback.onZeroItemsLoaded();
                    } else {
                        boundaryCallback.onItemAtFrontLoaded(data.get(0));
                    }
                }
            }
        });
    }

    private void appendPage(List<T> data, Object key) {
        T last = null;
        boolean end;
        int start;
        synchronized (this) {
            start = items.size();
            if (data != null) {
                items.addAll(data);
            }
            nextKey = key;
            loading = false;
            end = key == null && !items.isEmpty();
            if (end) {
                last = items.get(items.size() - 1);
            }
        }
        if (end && boundaryCallback != null) {
            boundaryCallback.onItemAtEndLoaded(last);
        }
        List<WeakReference<Callback>> listeners;
        synchronized (changeListeners) {
            changeListeners.removeIf(reference -> reference.get() == null);
            listeners = new ArrayList<>(changeListeners);
        }
        int count = data != null ? data.size() : 0;
        for (WeakReference<Callback> listener : listeners) {
            Callback callback = listener.get();
            if (callback != null) {
                // Called on whichever thread delivered the page. The library dispatches these
                // notifications through its main-thread executor.
                callback.onInserted(start, count);
            }
        }
    }
}
