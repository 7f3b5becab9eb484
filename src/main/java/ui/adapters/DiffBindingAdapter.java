/*
 * ListAdapter base for data-bound rows. Subclasses create a binding for each view type and fill it
 * for each item. This class wraps each binding in a ResultViewHolder and runs its pending bindings
 * right after every bind.
 */
package ui.adapters;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.ListAdapter;

public abstract class DiffBindingAdapter<T, V extends ViewDataBinding>
        extends ListAdapter<T, ui.binding.ResultViewHolder<V>> {

    public DiffBindingAdapter(AsyncDifferConfig<T> diffConfig) {
        super(diffConfig);
    }

    @Override
    public void onBindViewHolder(ui.binding.ResultViewHolder<V> holder, int position) {
        bindItem(holder.binding, getItem(position));
        // Applies the new item's values to the views immediately rather than on the next binding
        // pass, so the row is up to date before it is laid out.
        holder.binding.executePendingBindings();
    }

    @Override
    public ui.binding.ResultViewHolder<V> onCreateViewHolder(ViewGroup parent, int viewType) {
        V binding = createBinding(parent, viewType);
        return new ui.binding.ResultViewHolder<>(binding);
    }


    public abstract V createBinding(ViewGroup parent, int viewType);
    public abstract void bindItem(V binding, T item);
}
