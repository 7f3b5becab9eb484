/*
 * Calls BindingAdapter.onBindViewHolder directly with three payload lists against a counting
 * binding. It pins which calls reach bindItem and checks that pending bindings run on every call.
 */
package ui.binding;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingAdapterTest {

    /**
     * A minimal ViewDataBinding whose executeBindings only counts calls; it always reports pending
     * bindings and ignores variables and field changes.
     */
    static class CountingBinding extends ViewDataBinding {
        int executed;

        CountingBinding() {
            // Takes no binding component, a plain View built from the Robolectric application, and
            // zero local fields, which fits onFieldChange never reporting a change.
            super(null, new View(RuntimeEnvironment.getApplication()), 0);
        }

        @Override public boolean setVariable(int variableId, Object value) { return false; }
        @Override public boolean hasPendingBindings() { return true; }
        @Override public void invalidateAll() { }
        @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
        @Override protected void executeBindings() { executed++; }
    }

    @Test
    public void onlyTheUnchangedMarkerSkipsBindItemButPendingBindingsAlwaysRun() {
        List<Integer> bound = new ArrayList<>();
        BindingAdapter<CountingBinding> adapter = new BindingAdapter<CountingBinding>() {
            @Override public int getItemType(int position) { return 0; }
            @Override public void bindItem(ResultViewHolder<CountingBinding> holder, int position, List<Object> payloads) {
                bound.add(position);
            }
            // Three items cover positions 0 to 2, one for each bind call below.
            @Override public int getItemCount() { return 3; }
        };
        CountingBinding binding = new CountingBinding();
        ResultViewHolder<CountingBinding> holder = new ResultViewHolder<>(binding);

        // Position 0 has no payloads, position 1 has only the unchanged marker, and position 2 has
        // the marker plus another payload. Only position 1 is expected to skip bindItem, which
        // gives bound = [0, 2].
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1, Collections.singletonList(BindingAdapter.UNCHANGED_PAYLOAD));
        adapter.onBindViewHolder(holder, 2, java.util.Arrays.asList(BindingAdapter.UNCHANGED_PAYLOAD, "title"));

        assertEquals(java.util.Arrays.asList(0, 2), bound);
        // All three calls, including the skipped one, are expected to run executeBindings once
        // each.
        assertEquals(3, binding.executed);
    }
}
