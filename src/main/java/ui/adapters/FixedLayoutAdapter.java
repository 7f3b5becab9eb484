/*
 * Binding adapter whose rows all use one layout: getItemType ignores its argument and returns the
 * layout id given to the constructor.
 */
package ui.adapters;

import androidx.databinding.ViewDataBinding;

public abstract class FixedLayoutAdapter<T extends ViewDataBinding> extends ui.binding.BindingAdapter<T> {

    public final int layoutId;

    public FixedLayoutAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public int getItemType(int type) {
        return layoutId;
    }
}
