/*
 * Runs an ObservableListAdapter under Robolectric through a fixed series of list edits and records
 * every RecyclerView observer callback, then checks both the final list and the exact order of
 * change notices.
 */
package ui.adapters;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObservableListAdapterTest {

    @Test
    public void mutatorsNotifyTheirRowsButSetItemsStaysSilent() {
        ObservableListAdapter<String> adapter = new ObservableListAdapter<String>() {
            @Override
            public int getItemType(int position) {
                return 0;
            }
        };
        // Each callback is stored as a word plus its start position, so one assertion checks both
        // order and positions; onChanged has no position and records only "all".
        List<String> notices = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { notices.add("all"); }
            @Override public void onItemRangeInserted(int start, int count) { notices.add("insert " + start); }
            @Override public void onItemRangeRemoved(int start, int count) { notices.add("remove " + start); }
            @Override public void onItemRangeChanged(int start, int count, Object payload) { notices.add("change " + start); }
        });

        // No notice is expected from this call: the expected list starts with the append that
        // follows.
        adapter.setItems(Arrays.asList("a", "b"));
        // Starting from a,b: appending c gives "insert 2", inserting z at 0 gives "insert 0",
        // replacing index 1 gives "change 1", and removing index 3 (c) gives "remove 3".
        adapter.addItem("c");
        adapter.insertItem(0, "z");
        adapter.replaceItem(1, "A");
        adapter.removeItemAt(3);
        // Removal by value is expected to send a full onChanged rather than a removed range.
        adapter.removeItem("b");

        assertEquals(Arrays.asList("z", "A"), adapter.getItems());
        assertEquals(Arrays.asList("insert 2", "insert 0", "change 1", "remove 3", "all"), notices);
    }
}
