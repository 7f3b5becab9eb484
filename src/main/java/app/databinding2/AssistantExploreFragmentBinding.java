/*
 * Holds the three views of the explore screen that callers work with: a multi-state view, a list
 * and a pull-to-refresh layout. Subclasses look them up and hand them in through the constructor,
 * which stores them as final fields.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldatra.advodroid.customviews.SCMultiStateView;

/**
 * Binding of the assistant explore fragment: its multi-state view, list and pull-to-refresh layout.
 */
public abstract class AssistantExploreFragmentBinding extends ViewDataBinding {

    public final SCMultiStateView multiStateView;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefresh;

    public AssistantExploreFragmentBinding(final Object bindingComponent,
            final View root,
            final int localFieldCount,
            final SCMultiStateView multiStateView,
            final RecyclerView recyclerView,
            final SwipeRefreshLayout swipeRefresh) {
        // The local field count is passed through so a subclass can declare observables to track.
        // The explore subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.multiStateView = multiStateView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
}
