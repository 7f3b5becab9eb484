/*
 * Builds the explore screen's binding by finding its three views by id and handing them to the
 * superclass. It has no variables and no binding pass, so callers drive the views directly through
 * the public fields.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.weldatra.dig.android.googleplay.R;

/**
 * The binding made for the assistant_explore_fragment layout: no variables, only the views the
 * explore screen works on, found by id.
 */
public class AssistantExploreFragmentBindingImpl extends AssistantExploreFragmentBinding {

    public AssistantExploreFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ids that are missing from the layout give null fields rather than an error here.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.multi_state_view),
                root.findViewById(R.id.recycler_view),
                root.findViewById(R.id.swipe_refresh));
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every variable id is refused, because the layout declares none.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
