// Stand-in for AndroidX Paging's PagedList (obfuscated name, not served as a plain jar): only its boundary callback, which this project extends.
package o5;

import androidx.paging.PagedList;

public final class q0_2 {

    private q0_2() {
    }

    /** PagedList.BoundaryCallback under its shrunk names: e is onZeroItemsLoaded, c is onItemAtEndLoaded. */
    public abstract static class a_2<T> extends PagedList.BoundaryCallback<T> {
        public void e() {
        }

        public void c(T itemAtEnd) {
        }

        @Override
        public void onZeroItemsLoaded() {
            e();
        }

        @Override
        public void onItemAtEndLoaded(T itemAtEnd) {
            c(itemAtEnd);
        }
    }
}
