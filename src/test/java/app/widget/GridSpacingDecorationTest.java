/*
 * Checks GridSpacingDecoration offsets on a three-column grid with a spacing of 30, with and
 * without outer edges. grid builds a RecyclerView over an adapter of blank views and idles the
 * main looper. offsets asks the decoration for one child's Rect.
 */
package app.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GridSpacingDecorationTest {

    private static RecyclerView grid(int items) {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return items;
            }
        });
        // Runs pending main-thread work before any children are read.
        ShadowLooper.idleMainLooper();
        return recyclerView;
    }

    private static Rect offsets(GridSpacingDecoration decoration, RecyclerView parent, int position) {
        Rect rect = new Rect();
        decoration.getItemOffsets(rect, parent.getChildAt(position), parent, new RecyclerView.State());
        return rect;
    }

    @Test
    public void withEdgesEachColumnSharesTheGapAndOnlyTheFirstRowGetsATopInset() {
        RecyclerView parent = grid(5);
        GridSpacingDecoration decoration = new GridSpacingDecoration(3, 30, true);
        // With edges, the two sides of each column add up to 40 (30+10, 20+20 and 10+30). One
        // column's right plus the next column's left is 30 each time, so the inner gaps match the
        // outer margins.
        assertEquals(new Rect(30, 30, 10, 30), offsets(decoration, parent, 0));
        assertEquals(new Rect(20, 30, 20, 30), offsets(decoration, parent, 1));
        assertEquals(new Rect(10, 30, 30, 30), offsets(decoration, parent, 2));
        // Position 3 starts the second row, so its top inset is 0.
        assertEquals(new Rect(30, 0, 10, 30), offsets(decoration, parent, 3));
    }

    @Test
    public void withoutEdgesOuterSidesStayEmptyAndLaterRowsGetATopInset() {
        RecyclerView parent = grid(5);
        GridSpacingDecoration decoration = new GridSpacingDecoration(3, 30, false);
        // Without edges the outer sides get 0 and the two sides of each column add up to 20, while
        // neighbouring sides still add up to 30 (20+10).
        assertEquals(new Rect(0, 0, 20, 0), offsets(decoration, parent, 0));
        assertEquals(new Rect(10, 0, 10, 0), offsets(decoration, parent, 1));
        // Position 4 is in the second row, so, unlike the first row, it gets a top inset of 30.
        assertEquals(new Rect(10, 30, 10, 0), offsets(decoration, parent, 4));
    }
}
