package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldatra.dig.android.googleplay.R;

/**
 * Binding of the state block (image, title, subtitle) that screens show for empty, error and
 * prompt states: the multi-state views' empty view, under the name the feeds use.
 */
public abstract class StateViewBinding extends EmptyStateViewBinding {

    public StateViewBinding(final Object bindingComponent,
            final View root,
            final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static StateViewBinding inflate(final LayoutInflater inflater) {
        return ViewDataBinding.<StateViewBinding>inflateInternal(inflater, R.layout.common_multi_state_empty_view, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
