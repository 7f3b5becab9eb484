package recycler;

/**
 * Called with the item of a list row that the user tapped.
 */
public interface ItemClickHandler<T> {
    void onItemClick(T item);
}
