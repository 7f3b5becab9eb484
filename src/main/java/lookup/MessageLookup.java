/*
 * Adapts an androidx PositionalDataSource to pages keyed by their start position, and derives
 * lookups whose pages are transformed lists. from wraps the source: the first load starts at
 * position 0, and later loads fetch a range at the key they are given. A load before a page gives
 * nothing. mapPages wraps another lookup and rewrites only each page's list, leaving the keys
 * unchanged. Invalidation is linked both ways in each case, so a wrapper and what it wraps become
 * invalid together.
 */
package lookup;

import androidx.arch.core.util.Function;
import androidx.paging.PositionalDataSource;

import java.util.Collections;
import java.util.List;

import o5.o0_2;

/**
 * Gives pages of assistant messages of type V by position of type K: a paging data source, which
 * the list's source factory hands to the paged list.
 */
public abstract class MessageLookup<K, V> extends o0_2<K, V> {

    /**
     * The items of a positional source in pages: each page's key is the position it starts at, and
     * there is no page after the last item. Invalidating either invalidates both.
     */
    public static <V> MessageLookup<Integer, V> from(final PositionalDataSource<V> source) {
        final MessageLookup<Integer, V> lookup = new MessageLookup<Integer, V>() {
            @Override
            public void p(final c_2<Integer> params, final b_2<Integer, V> callback) {
                // Always starts at position 0; params.a is passed as both the requested load size
                // and the page size, and params.b as the placeholders flag.
                source.loadInitial(new PositionalDataSource.LoadInitialParams(0, params.a, params.a, params.b),
                        new PositionalDataSource.LoadInitialCallback<V>() {
                            @Override
                            public void onResult(List<V> data, int position, int totalCount) {
                                // With a total count, the next key is the end of this page while
                                // items remain. For example, 20 items from 0 of 50 give 20, while
                                // 20 items of 20 give null, which ends paging.
                                int next = position + data.size();
                                callback.b(data, null, next < totalCount ? next : null);
                            }

                            @Override
                            public void onResult(List<V> data, int position) {
                                // Without a count, only an empty result gives no next key; any
                                // non-empty page, even a short one, gives its end position as the
                                // next key.
                                callback.b(data, null, data.isEmpty() ? null : position + data.size());
                            }
                        });
            }

            @Override
            public void n(d_2<Integer> params, a_2<Integer, V> callback) {
                // Earlier pages are never loaded: the answer is always an empty list with no
                // further key.
                callback.a(Collections.<V>emptyList(), null);
            }

            @Override
            public void l(final d_2<Integer> params, final a_2<Integer, V> callback) {
                source.loadRange(new PositionalDataSource.LoadRangeParams(params.a, params.b),
                        new PositionalDataSource.LoadRangeCallback<V>() {
                            @Override
                            public void onResult(List<V> data) {
                                callback.a(data, data.isEmpty() ? null : params.a + data.size());
                            }
                        });
            }
        };
        // The androidx source ignores every invalidate after its first, so this two-way link stops
        // after one round, whichever side is invalidated first.
        source.addInvalidatedCallback(lookup::invalidate);
        lookup.addInvalidatedCallback(source::invalidate);
        return lookup;
    }

    /** The same pages, each page's items passed through mapper; invalidating either invalidates both. */
    public <T> MessageLookup<K, T> mapPages(final Function<List<V>, List<T>> mapper) {
        final MessageLookup<K, V> pages = this;
        final MessageLookup<K, T> mapped = new MessageLookup<K, T>() {
            @Override
            public void p(c_2<K> params, final b_2<K, T> callback) {
                pages.p(params, new b_2<K, V>() {
                    @Override
                    public void b(List<V> data, K previousPageKey, K nextPageKey) {
                        callback.b(mapper.apply(data), previousPageKey, nextPageKey);
                    }
                });
            }

            @Override
            public void n(d_2<K> params, a_2<K, T> callback) {
                pages.n(params, mapped(callback));
            }

            @Override
            public void l(d_2<K> params, a_2<K, T> callback) {
                pages.l(params, mapped(callback));
            }

            private a_2<K, V> mapped(final a_2<K, T> callback) {
                return new a_2<K, V>() {
                    @Override
                    public void a(List<V> data, K adjacentPageKey) {
                        callback.a(mapper.apply(data), adjacentPageKey);
                    }
                };
            }
        };
        pages.addInvalidatedCallback(mapped::invalidate);
        mapped.addInvalidatedCallback(pages::invalidate);
        return mapped;
    }
}
