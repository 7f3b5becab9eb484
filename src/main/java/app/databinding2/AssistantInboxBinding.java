/*
 * Describes the inbox screen's binding: a pull-to-refresh layout, a multi-state view and an
 * empty-state binding, all fixed at construction. Subclasses decide how setting the handler and
 * the response updates the screen. The getters only return the last values those setters stored.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.assistant.model.ApiResponse;
import app.assistant3.AssistantUserActionsHandler;

import com.weldatra.advodroid.customviews.SCMultiStateView;

/**
 * Binding of the assistant inbox fragment: its pull-to-refresh layout, state view and empty
 * state, with the inbox response and the handler of its taps.
 */
public abstract class AssistantInboxBinding extends ViewDataBinding {

    public final SwipeRefreshLayout swipeRefresh;

    public final SCMultiStateView multiStateView;

    /**
     * Typed as a plain binding, so the empty state needs no variables of its own.
     */
    public final ViewDataBinding emptyState;

    /**
     * Written by the subclass's setHandler. It stays null until that is called.
     */
    protected AssistantUserActionsHandler mHandler;

    /**
     * Written by the subclass's setResponse. A null value means no response has been shown.
     */
    protected ApiResponse mResponse;

    public AssistantInboxBinding(final Object bindingComponent,
            final View root,
            final int localFieldCount,
            final SwipeRefreshLayout swipeRefresh,
            final SCMultiStateView multiStateView,
            final ViewDataBinding emptyState) {
        super(bindingComponent, root, localFieldCount);
        this.swipeRefresh = swipeRefresh;
        this.multiStateView = multiStateView;
        this.emptyState = emptyState;
    }

    public abstract void setHandler(AssistantUserActionsHandler handler);

    public AssistantUserActionsHandler getHandler() {
        return mHandler;
    }

    public abstract void setResponse(ApiResponse response);

    public ApiResponse getResponse() {
        return mResponse;
    }
}
