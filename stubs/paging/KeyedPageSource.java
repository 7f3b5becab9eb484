// Stand-in for AndroidX Paging's PageKeyedDataSource under the names the org chart calls: maps onto o5.o0_2.
package paging;

import java.util.List;

import o5.o0_2;

/** A page-keyed data source: loadInitial, loadBefore and loadAfter back o0_2's p, n and l. */
public abstract class KeyedPageSource<Key, Value> extends o0_2<Key, Value>
        implements MessageLookup<Key, Value> {

    public static class InitialParams<Key> {
        public final int requestedLoadSize;
        public final boolean placeholdersEnabled;

        public InitialParams(int requestedLoadSize, boolean placeholdersEnabled) {
            this.requestedLoadSize = requestedLoadSize;
            this.placeholdersEnabled = placeholdersEnabled;
        }
    }

    public static class PageParams<Key> {
        public final Key key;
        public final int requestedLoadSize;

        public PageParams(Key key, int requestedLoadSize) {
            this.key = key;
            this.requestedLoadSize = requestedLoadSize;
        }
    }

    public static class InitialCallback<Key, Value> {
        private final b_2<Key, Value> callback;

        InitialCallback(b_2<Key, Value> callback) {
            this.callback = callback;
        }

        /**
         * Every result is passed on, including a second call or one after invalidate(), for this
         * and the page callback; the library's callbacks throw on a second result and drop the
         * results of an invalidated source.
         */
        public void onInitialResult(List<? extends Value> data, Key previousPageKey, Key nextPageKey) {
            callback.b(new java.util.ArrayList<Value>(data), previousPageKey, nextPageKey);
        }
    }

    public static class PageCallback<Key, Value> {
        private final a_2<Key, Value> callback;

        PageCallback(a_2<Key, Value> callback) {
            this.callback = callback;
        }

        public void onPageResult(List<? extends Value> data, Key adjacentPageKey) {
            callback.a(new java.util.ArrayList<Value>(data), adjacentPageKey);
        }
    }

    public abstract void loadInitial(InitialParams<Key> params, InitialCallback<Key, Value> callback);

    public abstract void loadBefore(PageParams<Key> params, PageCallback<Key, Value> callback);

    public abstract void loadAfter(PageParams<Key> params, PageCallback<Key, Value> callback);

    @Override
    public void p(c_2<Key> params, b_2<Key, Value> callback) {
        loadInitial(new InitialParams<>(params.a, params.b), new InitialCallback<>(callback));
    }

    @Override
    public void n(d_2<Key> params, a_2<Key, Value> callback) {
        loadBefore(new PageParams<>(params.a, params.b), new PageCallback<>(callback));
    }

    @Override
    public void l(d_2<Key> params, a_2<Key, Value> callback) {
        loadAfter(new PageParams<>(params.a, params.b), new PageCallback<>(callback));
    }
}
