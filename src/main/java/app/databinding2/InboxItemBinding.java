package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.assistant3.AssistantUserActionsHandler;
import com.weldatra.advodroid.api.model.assistant.AssistantInboxItem;
import com.weldatra.dig.android.googleplay.R;

/**
 * Binding base of one inbox row (layout assistant_landing_item_inbox): its attribution, button
 * image and body text, with the inbox item it shows and the handler of its taps.
 */
public abstract class InboxItemBinding extends ViewDataBinding {

    public final TextView attributionView;

    public final ImageView buttonImageView;

    public final TextView bodyView;

    public AssistantUserActionsHandler actionHandler;

    public AssistantInboxItem item;

    public InboxItemBinding(final Object bindingComponent, final View root, final int localFieldCount,
            final TextView attributionView, final ImageView buttonImageView, final TextView bodyView) {
        super(bindingComponent, root, localFieldCount);
        this.attributionView = attributionView;
        this.buttonImageView = buttonImageView;
        this.bodyView = bodyView;
    }

    public AssistantInboxItem getItem() {
        return item;
    }

    public AssistantUserActionsHandler getActionHandler() {
        return actionHandler;
    }

    /** Inflates a row with no parent; the caller adds the root view to its container. */
    public static InboxItemBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.assistant_landing_item_inbox, null, false);
    }
}
