// Stand-in for AndroidX Paging's LivePagedListBuilder (not served as a jar): only the members this project calls.
package androidx.paging;

import androidx.lifecycle.LiveData;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import o5.k_2;

/**
 * Builds live data of paged lists: when first observed it makes a data source with the factory
 * and loads its first page; each time that source is invalidated a new source and list follow.
 */
public class LivePagedListBuilder<Key, Value> {
    private static final Executor LOADER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "paged-list-loader");
        thread.setDaemon(true);
        return thread;
    });

    private final k_2.c_2<Key, Value> dataSourceFactory;
    private final PagedList.Config config;
    private PagedList.BoundaryCallback<Value> boundaryCallback;

    public LivePagedListBuilder(k_2.c_2<Key, Value> dataSourceFactory, PagedList.Config config) {
        this.dataSourceFactory = dataSourceFactory;
        this.config = config;
    }

    public LivePagedListBuilder(k_2.c_2<Key, Value> dataSourceFactory, int pageSize) {
        this(dataSourceFactory, new PagedList.Config.Builder().setPageSize(pageSize).build());
    }

    public LivePagedListBuilder<Key, Value> setBoundaryCallback(PagedList.BoundaryCallback<Value> boundaryCallback) {
        this.boundaryCallback = boundaryCallback;
        return this;
    }

    public LiveData<PagedList<Value>> build() {
        return new LiveData<PagedList<Value>>() {
            private k_2<Key, Value> current;

            @Override
            protected void onActive() {
                if (current == null || current.isInvalid()) {
                    load();
                }
            }

            private void load() {
                final k_2<Key, Value> source = dataSourceFactory.b();
                current = source;
                source.addInvalidatedCallback(() -> {
                    if (current == source && hasActiveObservers()) {
                        load();
                    }
                });
                // The first page is loaded off the main thread, as the library does (a Room source
                // refuses the main thread); the list is posted once it holds that page.
                LOADER.execute(() -> {
                    PagedList<Value> list = new PagedList<>(source, config, boundaryCallback);
                    list.loadInitial();
                    postValue(list);
                });
            }
        };
    }
}
