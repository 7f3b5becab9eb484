// Stand-in for Glide (not served as a plain jar): only the members this project calls.
package y8;

import android.content.Context;

/** Changes a loaded image (crop, round, ...) before it is shown; part of the cache key. */
public interface i_2<T> extends Key {
    T transform(Context context, T resource, int outWidth, int outHeight);
}
