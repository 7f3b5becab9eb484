package lookup;

/**
 * Gives pages of assistant messages of type V by position of type K.
 */
public interface MessageLookup<K, V> {
}
