/*
 * Abstract binding of a screen that holds only a fragment container. It keeps the app bar's own
 * nested binding, so callers reach the toolbar through that binding.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the plain fragment container screen: its app bar.
 */
public abstract class BaseFragmentContainerBinding extends ViewDataBinding {

    public final LayoutHeaderBarBinding appBar;

    public BaseFragmentContainerBinding(final Object bindingComponent,
            final View root,
            final int localFieldCount,
            final LayoutHeaderBarBinding appBar) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
    }
}
