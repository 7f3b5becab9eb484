/*
 * Declares an assistant status card with a title, a subtitle, a main icon, a status icon and
 * status text, along with the presenter for its actions, the status item it shows and an optional
 * count.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import assistant.StatusItem;
import app.assistant3.AssistantUserActionsHandler;

public abstract class StatusCardBinding extends ViewDataBinding {

    public final TextView titleText;

    public final TextView subtitleText;

    public final ImageView iconImage;

    public final ImageView statusIcon;

    public final TextView statusText;

    public AssistantUserActionsHandler presenter;

    public StatusItem item;

    /**
     * Boxed Integer, so a missing count is null rather than zero.
     */
    public Integer count;

    public StatusCardBinding(final Object bindingComponent, final View root, final int localFieldCount,
           final TextView titleText, final TextView subtitleText, final ImageView iconImage,
           final ImageView statusIcon, final TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
    }

}
