/*
 * Looks up the four formatting buttons of the toolbar layout by id and exposes them through the
 * base class's fields, then tags the root. There are no variables or observables, so every binding
 * method does nothing.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.weldatra.dig.android.googleplay.R;

/**
 * Binding of toolbar, the rich text editor's formatting bar: no variables; its formatting buttons
 * found by id.
 */
public class ToolbarBindingImpl extends ToolbarBinding {

    public ToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Each view is cast to ImageView, so a view of another class throws here, and a missing id
        // leaves its field null.
        super(bindingComponent, root, 0,
                (ImageView) root.findViewById(R.id.action_text_size),
                (ImageView) root.findViewById(R.id.action_quote),
                (ImageView) root.findViewById(R.id.action_list_unordered),
                (ImageView) root.findViewById(R.id.action_link));
        // Ties this binding to its root view so it can be found from that view.
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Rejects every variable id.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Never pending, so executePendingBindings never runs executeBindings.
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
