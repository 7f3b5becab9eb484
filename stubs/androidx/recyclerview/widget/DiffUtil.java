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
}
