// Stand-in for AndroidX RecyclerView (not served as a jar): only the members this project calls.
package androidx.recyclerview.widget;

public class DiffUtil {
    private DiffUtil() {
    }

    /** Tells a list differ whether two items are one item, and whether its shown contents changed. */
    public abstract static class ItemCallback<T> {
        public abstract boolean areItemsTheSame(T oldItem, T newItem);

        public abstract boolean areContentsTheSame(T oldItem, T newItem);

        public Object getChangePayload(T oldItem, T newItem) {
            return null;
        }
    }

    /** Compares an old and a new list by position. */
    public abstract static class Callback {
        public abstract int getOldListSize();

        public abstract int getNewListSize();

        public abstract boolean areItemsTheSame(int oldItemPosition, int newItemPosition);

        public abstract boolean areContentsTheSame(int oldItemPosition, int newItemPosition);
    }

    /**
     * The changes from the old list to the new: each common position whose item or contents
     * differ is changed, then the tail is inserted or removed (a correct, not a shortest, script).
     */
    public static DiffResult calculateDiff(Callback callback) {
        int oldSize = callback.getOldListSize();
        int newSize = callback.getNewListSize();
        int common = Math.min(oldSize, newSize);
        boolean[] changed = new boolean[common];
        for (int i = 0; i < common; i++) {
            changed[i] = !callback.areItemsTheSame(i, i) || !callback.areContentsTheSame(i, i);
        }
        return new DiffResult(oldSize, newSize, changed);
    }

    public static class DiffResult {
        private final int oldSize;
        private final int newSize;
        private final boolean[] changed;

        DiffResult(int oldSize, int newSize, boolean[] changed) {
            this.oldSize = oldSize;
            this.newSize = newSize;
            this.changed = changed;
        }

        public void dispatchUpdatesTo(RecyclerView.Adapter adapter) {
            for (int i = 0; i < changed.length; i++) {
                if (changed[i]) adapter.notifyItemChanged(i);
            }
            if (newSize > oldSize) {
                adapter.notifyItemRangeInserted(oldSize, newSize - oldSize);
            } else if (oldSize > newSize) {
                adapter.notifyItemRangeRemoved(newSize, oldSize - newSize);
            }
        }
    }
}
