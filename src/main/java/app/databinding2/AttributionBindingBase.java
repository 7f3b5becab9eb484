package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.assistant3.AssistantUserActionsHandler;
import landing.AssistantLandingState;

/**
 * Binding base of an attribution row (layout assistant_landing_card_empty_state): its attribution
 * text, badge, icon and title, with the landing entry it shows, the handler of its tap and whether
 * its icon shows.
 */
public abstract class AttributionBindingBase extends ViewDataBinding {

    public final TextView attributionView;

    public final ImageView badgeView;

    public final ImageView iconView;

    public final TextView titleView;

    public AssistantUserActionsHandler actionHandler;

    public AssistantLandingState itemViewModel;

    public boolean dividerVisible;

    public AttributionBindingBase(final Object bindingComponent, final View root, final int localFieldCount,
            final TextView attributionView, final ImageView badgeView, final ImageView iconView,
            final TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.attributionView = attributionView;
        this.badgeView = badgeView;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    public AssistantLandingState getItemViewModel() {
        return itemViewModel;
    }

    public AssistantUserActionsHandler getActionHandler() {
        return actionHandler;
    }

    public boolean getDividerVisible() {
        return dividerVisible;
    }
}
