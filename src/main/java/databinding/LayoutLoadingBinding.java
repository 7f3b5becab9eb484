package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the loading-state block included in lists: 0 content, 1 loading, 2 empty.
 */
public abstract class LayoutLoadingBinding extends ViewDataBinding {

    protected int mViewState;

    public LayoutLoadingBinding(final Object bindingComponent,
            final View root,
            final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewState(int viewState);

    public int getViewState() {
        return mViewState;
    }
}
