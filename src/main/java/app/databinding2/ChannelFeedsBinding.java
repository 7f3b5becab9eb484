/*
 * Exposes the channel feed's refresh layout and the included content binding as final fields set
 * by a subclass, so callers reach the feed's list and states through content.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding of the channel feed fragment: the swipe-to-refresh layout and the included feed content.
 */
public abstract class ChannelFeedsBinding extends ViewDataBinding {

    /**
     * A nested binding over the included content view, not a view itself.
     */
    public final ContentBinding content;

    public final SwipeRefreshLayout swipeRefreshLayout;

    public ChannelFeedsBinding(final Object bindingComponent, final View root, final int localFieldCount,
            final ContentBinding content, final SwipeRefreshLayout swipeRefreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.content = content;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
