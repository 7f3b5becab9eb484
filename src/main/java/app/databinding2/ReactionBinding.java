/*
 * Declares a reaction chip: a label, a reaction icon, an icon for the selected state and a count,
 * all inside one constraint layout, plus the handler, count and item model that drive it.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import assistant.ui.ButtonActionHandler;
import assistant.ui.SCTLCItemDataModel;

public abstract class ReactionBinding extends ViewDataBinding {

    public final TextView labelText;

    public final ImageView reactionIcon;

    public final ImageView selectedIcon;

    public final ConstraintLayout reactionLayout;

    public final TextView countText;

    public ButtonActionHandler actionHandler;

    /**
     * Boxed, so it can be null when no count has been given, unlike an int field.
     */
    public Integer count;

    public SCTLCItemDataModel item;

    public ReactionBinding(final Object bindingComponent, final View root, final int localFieldCount,
           final TextView labelText, final ImageView reactionIcon, final ImageView selectedIcon,
           final ConstraintLayout reactionLayout, final TextView countText) {
        super(bindingComponent, root, localFieldCount);
        this.labelText = labelText;
        this.reactionIcon = reactionIcon;
        this.selectedIcon = selectedIcon;
        this.reactionLayout = reactionLayout;
        this.countText = countText;
    }

}
