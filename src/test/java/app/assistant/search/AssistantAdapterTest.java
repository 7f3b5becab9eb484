/*
 * Tests the assistant chat list. AssistantAdapter maps each message type to a row layout, its
 * DIFF_CALLBACK decides when a row has changed, and bindItem writes the item into the row's
 * binding, plus an icon for one search source. RecordingBinding is a minimal ViewDataBinding that
 * keeps each variable set on it in a map, so the test can read them back. The last test wraps an
 * AssistantResultAdapter in AdapterWrapper with one header and checks that change notifications
 * from the inner adapter reach observers shifted by that header.
 */
package app.assistant.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.weldatra.dig.android.googleplay.R;

import androidx.recyclerview.widget.RecyclerView;

import app.assistant.binding.AdapterWrapper;
import app.assistant.binding.AssistantResultAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.AssistantResponse2;
import model.AssistantResponse2.MessageType;
import response.AssistantResultWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AssistantAdapterTest {

    /**
     * Every setVariable call is stored in variables by variable id and reports success. The other
     * overrides do nothing, so no binding work runs.
     */
    static class RecordingBinding extends ViewDataBinding {
        final Map<Integer, Object> variables = new HashMap<>();

        RecordingBinding() {
            super(null, new View(RuntimeEnvironment.getApplication()), 0);
        }

        @Override public boolean setVariable(int variableId, Object value) { variables.put(variableId, value); return true; }
        @Override public boolean hasPendingBindings() { return false; }
        @Override public void invalidateAll() { }
        @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
        @Override protected void executeBindings() { }
    }

    /**
     * Builds an adapter whose listener ignores clicks and actions and only reports the given
     * search source.
     */
    private static AssistantAdapter adapter(String source) {
        return new AssistantAdapter(new AssistantActionListener() {
            @Override public void onItemClick(View v, AssistantResponse2 item) { }
            @Override public void onActionSelected(String ctaMessage, String ctaLabel, String logo, String sourceTlc) { }
            @Override public String getSearchSource() { return source; }
        });
    }

    @Test
    public void eachMessageTypeHasItsLayoutAndCategoriesHaveNone() {
        AssistantAdapter adapter = adapter("assistant");
        adapter.submitList(Arrays.asList(new AssistantResponse2("hi", MessageType.USER),
                new AssistantResponse2(MessageType.PROGRESS_SEARCH),
                new AssistantResponse2(MessageType.ASSISTANT_CATEGORIES)));

        assertEquals(R.layout.item_assistant_user_message, adapter.getItemViewType(0));
        assertEquals(R.layout.item_assistant_bot_progress, adapter.getItemViewType(1));
        // ASSISTANT_CATEGORIES has no layout, so the test expects getItemViewType to throw
        // IllegalStateException for it.
        assertThrows(IllegalStateException.class, () -> adapter.getItemViewType(2));
    }

    @Test
    public void aNewRowOfTheSameTypeCountsAsChangedAndTheSameRowDoesNot() {
        AssistantResponse2 first = new AssistantResponse2("first question", MessageType.USER);
        // An instance always matches itself, but a second USER message with different text counts
        // as changed.
        assertTrue(AssistantAdapter.DIFF_CALLBACK.areContentsTheSame(first, first));
        assertFalse(AssistantAdapter.DIFF_CALLBACK.areContentsTheSame(first,
                new AssistantResponse2("second question", MessageType.USER)));
    }

    @Test
    public void bindingStampsTheSourceAndSetsTheIconOnlyForTheAssistant() {
        AssistantResponse2 item = new AssistantResponse2("hi", MessageType.USER);
        RecordingBinding assistantRow = new RecordingBinding();
        // With source "Assistant" the test expects bindItem to set the item's source field, bind
        // the item under variable id 46 and bind the assistant navigation drawable under id 13.
        adapter("Assistant").bindItem(assistantRow, item);
        assertEquals("Assistant", item.source);
        assertEquals(item, assistantRow.variables.get(46));
        assertEquals(R.drawable.bottom_nav_assistant, assistantRow.variables.get(13));

        RecordingBinding searchRow = new RecordingBinding();
        // The same item is bound again. Its source is overwritten with "search", and nothing is
        // set under id 13.
        adapter("search").bindItem(searchRow, item);
        assertEquals("search", item.source);
        assertFalse(searchRow.variables.containsKey(13));
    }

    @Test
    public void theResultsRemovalsAndMovesReachTheListBelowItsHeader() {
        AssistantResultAdapter results = new AssistantResultAdapter((holder, item) -> { });
        for (int i = 0; i < 3; i++) {
            results.addItem(new AssistantResultWrapper(AssistantResultWrapper.ContentType.CONTENT, null, true));
        }
        AdapterWrapper wrapper = AdapterWrapper.wrap(results);
        wrapper.addHeaderView(new View(RuntimeEnvironment.getApplication()));
        List<String> heard = new ArrayList<>();
        wrapper.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeRemoved(int start, int count) { heard.add("removed " + start); }
            @Override public void onItemRangeMoved(int from, int to, int count) { heard.add("moved " + from + " " + to); }
        });

        // The header sits at wrapper position 0, so inner position 0 is wrapper position 1 and the
        // move from 1 to 0 is reported as 2 to 1. The count stays three: two remaining results
        // plus the header.
        results.removeItemAt(0);
        results.notifyItemMoved(1, 0);

        assertEquals(Arrays.asList("removed 1", "moved 2 1"), heard);
        assertEquals(3, wrapper.getItemCount());
    }
}
