/*
 * Org chart binding with no variables of its own. It forwards to its two child bindings, so one
 * call on the parent refreshes the included layouts.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatra.dig.android.googleplay.R;

/**
 * Binding of activity_org_chart: no variables; its header bar, its loading block and the list.
 */
public class ActivityOrgChartBindingImpl extends ActivityOrgChartBinding {

    public ActivityOrgChartBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Each child binding is built from its include's root view, but the header's toolbar is
        // found from the whole screen root.
        super(bindingComponent, root, 0,
                new LayoutHeaderBarBindingImpl(bindingComponent, root.findViewById(R.id.header_bar_layout),
                        (Toolbar) root.findViewById(R.id.toolbar_view)),
                new LayoutLoadingBindingImpl(bindingComponent, root.findViewById(R.id.loading_layout)),
                (RecyclerView) root.findViewById(R.id.loading_list));
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending when either child is.
        return headerBarLayout.hasPendingBindings() || loadingLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        headerBarLayout.invalidateAll();
        loadingLayout.invalidateAll();
        // The children are invalidated first, so the parent's pass that requestRebind schedules
        // finds them dirty.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Runs each child's pending bindings inside the parent's pass, header first and then
        // loading.
        headerBarLayout.executePendingBindings();
        loadingLayout.executePendingBindings();
    }
}
