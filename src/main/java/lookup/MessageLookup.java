package lookup;

import o5.k_2;

/**
 * Gives pages of assistant messages of type V by position of type K: a paging data source, which
 * the list's source factory hands to the paged list.
 */
public abstract class MessageLookup<K, V> extends k_2<K, V> {
}
