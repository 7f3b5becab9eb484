/*
 * Binds list items into data-binding view holders. The item is set on the binding for full binds
 * and for rebind payloads, and the binding is left untouched for other partial updates.
 */
package card;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;

import ui.binding.ResultViewHolder;

import java.util.List;

public abstract class BindingListAdapter<T, V extends ViewDataBinding> extends ContentType<T, V> {

    public BindingListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    @Override
    public int getItemCount() {
        return getCurrentList() != null ? getCurrentList().size() : 0;
    }

    @Override
    public void onBindViewHolder(ResultViewHolder<V> holder, int position, List payloads) {
        // A payload may arrive as a list of payloads, as CardDiffCallback returns, so a leading
        // list is unwrapped. Example: [[updatePayload]] becomes [updatePayload], which skips the
        // rebind, while an empty list is a full bind.
        if(!payloads.isEmpty() && payloads.get(0) instanceof List) {
            payloads = (List) payloads.get(0);
        }
        if (!payloads.isEmpty() && !payloads.contains(CardDiffCallback.rebindPayload)) {
        } else {
            //Full bind or rebind payload: set the item on the binding again
            holder.binding.setVariable(46, getItem(position));
        }
    }

}
