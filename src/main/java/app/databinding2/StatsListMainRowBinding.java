/*
 * Marks the root as bound and does nothing more. Each binding hook is a no-op, so there is never
 * pending work and every variable id is refused.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of stats_list_main_row: no variables and no views that the code reads.
 */
public class StatsListMainRowBinding extends ViewDataBinding {

    public StatsListMainRowBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local fields: nothing is observed, so no change can mark this binding dirty.
        super(bindingComponent, root, 0);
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
