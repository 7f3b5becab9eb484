// Stand-in for AndroidX Paging's PageKeyedDataSource (obfuscated name, not served as a plain jar): only the members this project calls.
package o5;

import java.util.List;

/**
 * A data source whose pages are found by keys that each page names: p() loads the first page,
 * n() the page before a key and l() the page after it.
 */
public abstract class o0_2<Key, Value> extends k_2<Key, Value> {

    /** The first load's request: how many items, and whether placeholders are shown. */
    public static class c_2<Key> {
        public final int a;
        public final boolean b;

        public c_2(int requestedLoadSize, boolean placeholdersEnabled) {
            this.a = requestedLoadSize;
            this.b = placeholdersEnabled;
        }
    }

    /** A later load's request: the page key and how many items. */
    public static class d_2<Key> {
        public final Key a;
        public final int b;

        public d_2(Key key, int requestedLoadSize) {
            this.a = key;
            this.b = requestedLoadSize;
        }
    }

    /** Receives the first page and the keys of the pages around it (null: none). */
    public abstract static class b_2<Key, Value> {
        public abstract void b(List<Value> data, Key previousPageKey, Key nextPageKey);
    }

    /** Receives a later page and the key of the page beyond it (null: none). */
    public abstract static class a_2<Key, Value> {
        public abstract void a(List<Value> data, Key adjacentPageKey);
    }

    public abstract void p(c_2<Key> params, b_2<Key, Value> callback);

    public abstract void n(d_2<Key> params, a_2<Key, Value> callback);

    public abstract void l(d_2<Key> params, a_2<Key, Value> callback);
}
