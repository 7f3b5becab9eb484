package databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of a screen's header bar: its root and the toolbar inside it, which the including
 * screen's binding finds by its own id.
 */
public class LayoutHeaderBarBindingImpl extends LayoutHeaderBarBinding {

    public LayoutHeaderBarBindingImpl(DataBindingComponent bindingComponent, View root, Toolbar toolbarView) {
        super(bindingComponent, root, 0, toolbarView);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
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
