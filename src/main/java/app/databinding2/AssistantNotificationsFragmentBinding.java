package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldatra.advodroid.customviews.SCMultiStateView;

/**
 * Binding of the assistant notifications fragment: its multi-state view and pull-to-refresh layout.
 */
public abstract class AssistantNotificationsFragmentBinding extends ViewDataBinding {

    public final SCMultiStateView multiStateView;

    public final SwipeRefreshLayout swipeRefresh;

    public AssistantNotificationsFragmentBinding(final Object bindingComponent,
            final View root,
            final int localFieldCount,
            final SCMultiStateView multiStateView,
            final SwipeRefreshLayout swipeRefresh) {
        super(bindingComponent, root, localFieldCount);
        this.multiStateView = multiStateView;
        this.swipeRefresh = swipeRefresh;
    }
}
