/*
 * Declares the views and variables shared by bindings of the assistant fragment layout: a title,
 * an included empty-state binding, a content container and a multi-state view, plus the presenter,
 * card item and data fetcher that concrete bindings bind against.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import assistant.AssistantCardItem;
import app.assistant3.AssistantUserActionsHandler;
import com.weldatra.advodroid.assistantredux.AssistantDataFetcherHelper;
import com.weldatra.advodroid.customviews.SCMultiStateView;

public abstract class AssistantFragmentBinding extends ViewDataBinding {

    public final TextView titleText;

    /**
     * Belongs to an included layout, so its views are reached through this nested binding rather
     * than directly.
     */
    public final EmptyStateBinding emptyState;

    public final LinearLayout contentLayout;

    public final SCMultiStateView multiStateView;

    public AssistantUserActionsHandler presenter;

    public AssistantCardItem item;

    public AssistantDataFetcherHelper dataFetcher;

    public AssistantFragmentBinding(final Object bindingComponent, final View root, final int localFieldCount,
           final TextView titleText, final EmptyStateBinding emptyState,
           final LinearLayout contentLayout, final SCMultiStateView multiStateView) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.emptyState = emptyState;
        this.contentLayout = contentLayout;
        this.multiStateView = multiStateView;
    }

}
