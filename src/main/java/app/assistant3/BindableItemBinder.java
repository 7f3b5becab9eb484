/*
 * Binds items to data-binding views. By default, bindItem ignores position and item and calls
 * bindView, which does nothing unless overridden.
 */
package app.assistant3;

import androidx.databinding.ViewDataBinding;

public interface BindableItemBinder<T> {
    default void bindItem(ViewDataBinding itemView, int position, T item) {
        bindView(itemView);
    }

    default void bindView(ViewDataBinding itemView) {
    }
}
