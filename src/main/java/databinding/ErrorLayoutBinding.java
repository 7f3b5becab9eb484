package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the error block a screen shows in place of its content.
 */
public abstract class ErrorLayoutBinding extends ViewDataBinding {

    public ErrorLayoutBinding(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
