/*
 * Abstract binding of the shared empty-state layout. It holds the feed card view model, which a
 * subclass applies through setViewModel. inflate builds a detached instance from
 * common_multi_state_empty_view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.feed3.FeedCardViewModel;

import com.weldatra.dig.android.googleplay.R;

/**
 * Binding of the empty-list block: image, title, subtitle and an action message.
 */
public abstract class EmptyStateViewBinding extends ViewDataBinding {

    protected FeedCardViewModel mViewModel;

    public EmptyStateViewBinding(final Object bindingComponent,
            final View root,
            final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static EmptyStateViewBinding inflate(final LayoutInflater inflater) {
        // The binding is inflated with no parent and without attaching, so the caller decides
        // where its root view goes. It uses the default binding component.
        return ViewDataBinding.<EmptyStateViewBinding>inflateInternal(inflater, R.layout.common_multi_state_empty_view, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(FeedCardViewModel viewModel);

    public FeedCardViewModel getViewModel() {
        return mViewModel;
    }
}
