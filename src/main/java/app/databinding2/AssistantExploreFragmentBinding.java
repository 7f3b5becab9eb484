package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.customviews.SCMultiStateView;

/**
 * Binding of the assistant explore fragment: its multi-state view.
 */
public abstract class AssistantExploreFragmentBinding extends ViewDataBinding {

    public final SCMultiStateView multiStateView;

    public AssistantExploreFragmentBinding(final Object bindingComponent,
            final View root,
            final int localFieldCount,
            final SCMultiStateView multiStateView) {
        super(bindingComponent, root, localFieldCount);
        this.multiStateView = multiStateView;
    }
}
