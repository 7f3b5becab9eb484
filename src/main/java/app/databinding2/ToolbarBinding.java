package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base for the rich text editor's toolbar: the formatting buttons that light up while
 * their style applies at the cursor.
 */
public abstract class ToolbarBinding extends ViewDataBinding {

    public final ImageView actionTextSize;

    public final ImageView actionQuote;

    public final ImageView actionListUnordered;

    public final ImageView actionLink;

    public ToolbarBinding(final Object bindingComponent, final View root, final int localFieldCount,
           final ImageView actionTextSize, final ImageView actionQuote, final ImageView actionListUnordered,
           final ImageView actionLink) {
        super(bindingComponent, root, localFieldCount);
        this.actionTextSize = actionTextSize;
        this.actionQuote = actionQuote;
        this.actionListUnordered = actionListUnordered;
        this.actionLink = actionLink;
    }
}
