/*
 * Base of the org chart binding. The header bar and the loading block are child bindings of
 * included layouts, kept beside the list view.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the org chart screen: its header bar, loading state and list.
 */
public abstract class ActivityOrgChartBinding extends ViewDataBinding {

    /**
     * Owned by this binding; the concrete class forwards its invalidate and execute calls to this
     * child.
     */
    public final LayoutHeaderBarBinding headerBarLayout;

    public final LayoutLoadingBinding loadingLayout;

    /**
     * The screen's RecyclerView, found by the loading_list id.
     */
    public final RecyclerView loadingList;

    public ActivityOrgChartBinding(final Object bindingComponent,
            final View root,
            final int localFieldCount,
            final LayoutHeaderBarBinding headerBarLayout,
            final LayoutLoadingBinding loadingLayout,
            final RecyclerView loadingList) {
        super(bindingComponent, root, localFieldCount);
        this.headerBarLayout = headerBarLayout;
        this.loadingLayout = loadingLayout;
        this.loadingList = loadingList;
    }
}
