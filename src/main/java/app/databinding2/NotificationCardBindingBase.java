package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.listeners.ItemClickListener;
import cards.CardInteractionListener;
import com.weldatra.advodroid.assistantredux.AssistantDataFetcherHelper;
import com.weldatra.advodroid.customviews.SCMultiStateView;
import models.NotificationCardViewModel;

/**
 * Binding base of the assistant's notification card (layout assistant_landing_card_notifications):
 * its "clear all" button, included header, list of notifications and state view, with the card
 * model, the loader that refreshes it and the handler of its taps. Taps reach
 * _internalCallbackOnItemClick with the listener's source id.
 */
public abstract class NotificationCardBindingBase extends ViewDataBinding implements ItemClickListener.ClickCallback {

    public final TextView clearAllButton;

    public final AssistantLandingHeaderBinding headerBinding;

    public final LinearLayout itemsLayout;

    public final SCMultiStateView multiStateView;

    public NotificationCardViewModel viewModel;

    public AssistantDataFetcherHelper dataFetcherHelper;

    public CardInteractionListener cardHandler;

    public NotificationCardBindingBase(final Object bindingComponent, final View root, final int localFieldCount,
            final TextView clearAllButton, final AssistantLandingHeaderBinding headerBinding,
            final LinearLayout itemsLayout, final SCMultiStateView multiStateView) {
        super(bindingComponent, root, localFieldCount);
        this.clearAllButton = clearAllButton;
        this.headerBinding = headerBinding;
        this.itemsLayout = itemsLayout;
        this.multiStateView = multiStateView;
    }

    public NotificationCardViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onItemClick(int sourceId, View view) {
        _internalCallbackOnItemClick(sourceId, view);
    }

    public abstract void _internalCallbackOnItemClick(int sourceId, View view);
}
