// Stand-in for AndroidX Paging (not served as a jar): only the members this project calls.
package androidx.paging;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Loads a list by position: a first page with the total count, then ranges. */
public abstract class PositionalDataSource<T> {
    /**
     * Unlike the library, which sets its invalid flag with one atomic compare-and-set, this stub
     * reads and then sets a volatile flag in two steps. Two threads that invalidate at the same
     * moment could therefore both run the callbacks, where the library runs them only once.
     */
    private final CopyOnWriteArrayList<InvalidatedCallback> invalidatedCallbacks = new CopyOnWriteArrayList<>();
    private volatile boolean invalid;

    public interface InvalidatedCallback {
        void onInvalidated();
    }

    public static class LoadInitialParams {
        public final int requestedStartPosition;
        public final int requestedLoadSize;
        public final int pageSize;
        public final boolean placeholdersEnabled;

        public LoadInitialParams(int requestedStartPosition, int requestedLoadSize, int pageSize, boolean placeholdersEnabled) {
            this.requestedStartPosition = requestedStartPosition;
            this.requestedLoadSize = requestedLoadSize;
            this.pageSize = pageSize;
            this.placeholdersEnabled = placeholdersEnabled;
        }
    }

    public static class LoadRangeParams {
        public final int startPosition;
        public final int loadSize;

        public LoadRangeParams(int startPosition, int loadSize) {
            this.startPosition = startPosition;
            this.loadSize = loadSize;
        }
    }

    public abstract static class LoadInitialCallback<T> {
        public abstract void onResult(List<T> data, int position, int totalCount);

        public abstract void onResult(List<T> data, int position);
    }

    public abstract static class LoadRangeCallback<T> {
        public abstract void onResult(List<T> data);
    }

    public abstract void loadInitial(LoadInitialParams params, LoadInitialCallback<T> callback);

    public abstract void loadRange(LoadRangeParams params, LoadRangeCallback<T> callback);

    public void addInvalidatedCallback(InvalidatedCallback callback) {
        invalidatedCallbacks.add(callback);
    }

    public void removeInvalidatedCallback(InvalidatedCallback callback) {
        invalidatedCallbacks.remove(callback);
    }

    public void invalidate() {
        if (!invalid) {
            invalid = true;
            for (InvalidatedCallback callback : invalidatedCallbacks) {
                callback.onInvalidated();
            }
        }
    }

    public boolean isInvalid() {
        return invalid;
    }

    /** The first position of the initial load, kept inside the list and on a page boundary. */
    public static int computeInitialLoadPosition(LoadInitialParams params, int totalCount) {
        int position = params.requestedStartPosition;
        int pageStart = position / params.pageSize * params.pageSize;
        int lastPageStart = Math.max(0, (totalCount - params.requestedLoadSize + params.pageSize - 1) / params.pageSize * params.pageSize);
        return Math.max(0, Math.min(pageStart, lastPageStart));
    }

    public static int computeInitialLoadSize(LoadInitialParams params, int initialLoadPosition, int totalCount) {
        return Math.min(totalCount - initialLoadPosition, params.requestedLoadSize);
    }
}
