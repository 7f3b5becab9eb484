package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.feed3.FeedCardViewModel;

import com.weldatra.dig.android.googleplay.R;

/**
 * Binding of the state block (image, title, subtitle, caption) that screens show for empty, error and prompt states.
 */
public abstract class StateViewBinding extends ViewDataBinding {

    protected FeedCardViewModel mViewModel;

    public StateViewBinding(final Object bindingComponent,
            final View root,
            final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static StateViewBinding inflate(final LayoutInflater inflater) {
        return ViewDataBinding.<StateViewBinding>inflateInternal(inflater, R.layout.state_view, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(FeedCardViewModel viewModel);

    public FeedCardViewModel getViewModel() {
        return mViewModel;
    }
}
