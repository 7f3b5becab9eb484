/*
 * Holds the three views of the notifications fragment as final fields, handed in by a subclass
 * that finds them in the inflated layout. Code using the binding reaches the views through these
 * fields instead of looking them up by id.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldatra.advodroid.customviews.SCMultiStateView;

/**
 * Binding of the assistant notifications fragment: its multi-state view, pull-to-refresh layout and list.
 */
public abstract class AssistantNotificationsFragmentBinding extends ViewDataBinding {

    public final SCMultiStateView multiStateView;

    public final SwipeRefreshLayout swipeRefresh;

    public final RecyclerView recyclerView;

    public AssistantNotificationsFragmentBinding(final Object bindingComponent,
            final View root,
            final int localFieldCount,
            final SCMultiStateView multiStateView,
            final SwipeRefreshLayout swipeRefresh,
            final RecyclerView recyclerView) {
        // localFieldCount tells the base class how many observable fields a subclass registers;
        // the Impl passes one, for the loading flag.
        super(bindingComponent, root, localFieldCount);
        this.multiStateView = multiStateView;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
    }
}
