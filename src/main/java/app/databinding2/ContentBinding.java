package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatra.advodroid.customviews.SCMultiStateView;

/**
 * Binding of a feed's content block: the list, the multi-state view around it and the footer
 * loading view.
 */
public abstract class ContentBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final SCMultiStateView multiStateView;

    public final View stateView;

    public ContentBinding(final Object bindingComponent, final View root, final int localFieldCount,
            final RecyclerView recyclerView, final SCMultiStateView multiStateView, final View stateView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.multiStateView = multiStateView;
        this.stateView = stateView;
    }
}
