/*
 * Shows the title of one resource row: setVariable keeps the FeedResourceModel and requests a
 * rebind, and executeBindings writes the title of its feed into the first child of the root
 * ViewGroup.
 */
package app.databinding2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cards.FeedResourceModel;

/**
 * The binding made for the assistant_resource_item_view layout: a resource row (variable 46, a
 * FeedResourceModel) shows its feed item's title.
 */
public class AssistantResourceItemViewBinding extends ViewDataBinding {

    private FeedResourceModel resource;
    private boolean dirty;

    public AssistantResourceItemViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only id 46 is accepted; other ids return false and leave the resource unchanged.
        if (variableId != 46) {
            return false;
        }
        resource = (FeedResourceModel) value;
        dirty = true;
        requestRebind();
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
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
        // Cleared before the text is set; a null resource, or a resource with no feed, empties the
        // title.
        dirty = false;
        ((TextView) ((ViewGroup) getRoot()).getChildAt(0)).setText(resource == null || resource.feed == null ? null : resource.feed.getTitle());
    }
}
