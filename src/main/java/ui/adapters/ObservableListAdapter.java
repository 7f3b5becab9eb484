/*
 * Binding adapter backed by a mutable list that it owns. Most change methods edit items and then
 * send the matching RecyclerView notification; setItems is the one that does not notify.
 */
package ui.adapters;

import java.util.ArrayList;
import java.util.List;

public abstract class ObservableListAdapter<T> extends ui.binding.BindingAdapter {
    public List<T> items = new ArrayList<>();

    @Override
    public void bindItem(final ui.binding.ResultViewHolder holder, final int position, List payloads) {
        T item = items.get(position);
        holder.binding.setVariable(46, item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void insertItem(int idx, T t) {
        items.add(idx, t);
        notifyItemInserted(idx);
    }

    public void addItem(T t) {
        items.add(t);
        // After the add, the new item sits at size - 1; for example, adding to 3 items inserts at
        // position 3.
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Returns the live list. Editing it directly skips the notifications the other methods send.
     */
    public List<T> getItems() {
        return items;
    }

    public T getItem(int idx) {
        return items.get(idx);
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public void removeItemAt(int idx) {
        items.remove(idx);
        notifyItemRemoved(idx);
    }

    public void removeItem(T item) {
        // Removes the first equal item and then refreshes everything, since its index is unknown
        // here. The full refresh happens even when no item matched.
        items.remove(item);
        notifyDataSetChanged();
    }

    public void replaceItem(int idx, T item) {
        // Removing and re-adding at the same index keeps every other position the same, so it is
        // reported as one change at idx.
        items.remove(idx);
        items.add(idx, item);
        notifyItemChanged(idx);
    }

    /**
     * Copies the given elements into the owned list but sends no notification. The caller must
     * notify the adapter or use setItemsAndRefresh.
     */
    public void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public void setItemsAndRefresh(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
