package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding of the assistant inbox fragment: its pull-to-refresh layout.
 */
public abstract class AssistantInboxBinding extends ViewDataBinding {

    public final SwipeRefreshLayout swipeRefresh;

    public AssistantInboxBinding(final Object bindingComponent,
            final View root,
            final int localFieldCount,
            final SwipeRefreshLayout swipeRefresh) {
        super(bindingComponent, root, localFieldCount);
        this.swipeRefresh = swipeRefresh;
    }
}
