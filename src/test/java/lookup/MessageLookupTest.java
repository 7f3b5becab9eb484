/*
 * Drives a MessageLookup built from a positional source and mapped page by page to strings. It
 * loads through both callback forms until the source runs out, then checks that invalidating the
 * mapped lookup invalidates the source. The page and next fields carry state between calls: each
 * load appends to page and stores the key the following load must use, so the loads have to run in
 * this order.
 */
package lookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.paging.PositionalDataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import o5.o0_2;

import org.junit.Test;

public class MessageLookupTest {

    /** A positional source over fixed items, as the message cache gives them. */
    private static PositionalDataSource<Integer> source(final List<Integer> items) {
        return new PositionalDataSource<Integer>() {
            @Override
            public void loadInitial(LoadInitialParams params, LoadInitialCallback<Integer> callback) {
                // The first load clamps its end to the list size, starts at 0 and reports the full
                // count, 5 here.
                int end = Math.min(items.size(), params.requestedLoadSize);
                callback.onResult(new ArrayList<>(items.subList(0, end)), 0, items.size());
            }

            @Override
            public void loadRange(LoadRangeParams params, LoadRangeCallback<Integer> callback) {
                // Both bounds are clamped, so a request past the end gives an empty list. From 4
                // with size 2 the range is 4 to 5, giving [5]. From 5 it is 5 to 5, giving
                // nothing.
                int start = Math.min(items.size(), params.startPosition);
                int end = Math.min(items.size(), params.startPosition + params.loadSize);
                callback.onResult(new ArrayList<>(items.subList(start, end)));
            }
        };
    }

    private final List<Object> page = new ArrayList<>();
    private Integer next;

    @Test
    public void pagesByPositionWithEachPageMappedAndStopAfterTheLastItem() {
        PositionalDataSource<Integer> positional = source(Arrays.asList(1, 2, 3, 4, 5));
        MessageLookup<Integer, String> lookup = MessageLookup.from(positional)
                .mapPages(input -> {
                    List<String> out = new ArrayList<>();
                    for (Integer i : input) {
                        out.add("m" + i);
                    }
                    return out;
                });

        lookup.p(new o0_2.c_2<>(2, false), new o0_2.b_2<Integer, String>() {
            @Override
            public void b(List<String> data, Integer previousPageKey, Integer nextPageKey) {
                page.addAll(data);
                next = nextPageKey;
                assertNull(previousPageKey);
            }
        });
        assertEquals(Arrays.asList("m1", "m2"), page);
        assertEquals(Integer.valueOf(2), next);

        loadAfter(lookup, next, 2);
        assertEquals(Arrays.asList("m1", "m2", "m3", "m4"), page);
        assertEquals(Integer.valueOf(4), next);

        loadAfter(lookup, next, 2);
        assertEquals(Arrays.asList("m1", "m2", "m3", "m4", "m5"), page);
        assertEquals(Integer.valueOf(5), next);

        // This load asks from 5 and gets nothing, and the key comes back null, so the page stays
        // at five items.
        loadAfter(lookup, next, 2);
        assertEquals(5, page.size());
        assertNull(next);

        // Invalidating the mapped lookup reaches the cache's source, so a new one is made.
        lookup.invalidate();
        assertTrue(positional.isInvalid());
    }

    private void loadAfter(MessageLookup<Integer, String> lookup, Integer key, int size) {
        lookup.l(new o0_2.d_2<>(key, size), new o0_2.a_2<Integer, String>() {
            @Override
            public void a(List<String> data, Integer adjacentPageKey) {
                page.addAll(data);
                next = adjacentPageKey;
            }
        });
    }
}
