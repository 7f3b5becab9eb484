// Stand-in for AndroidX Paging's DataSource under the name the org chart calls: maps onto o5.k_2.
package paging;

import o5.k_2;

/** A data source; its factory makes a fresh one each time the list loads again. */
public interface MessageLookup<Key, Value> {

    abstract class Factory<Key, Value> extends k_2.c_2<Key, Value> {
        public abstract MessageLookup<Key, Value> create();

        @Override
        @SuppressWarnings("unchecked")
        public k_2<Key, Value> b() {
            return (k_2<Key, Value>) create();
        }
    }
}
