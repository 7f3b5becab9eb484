/*
 * Declares a list row with a title, an icon and a subtitle, laid out against a constraint barrier,
 * and the list item that concrete bindings fill these views from.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import assistant.ListItem;

public abstract class ItemBarrierBinding extends ViewDataBinding {

    public final TextView titleText;

    public final ImageView iconImage;

    public final TextView subtitleText;

    public ListItem item;

    public ItemBarrierBinding(final Object bindingComponent, final View root, final int localFieldCount,
           final TextView titleText, final Barrier barrierLeft, final ImageView iconImage,
           final TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
    }

}
