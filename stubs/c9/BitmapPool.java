// Stand-in for Glide (not served as a plain jar): only the members this project calls.
package c9;

import android.graphics.Bitmap;

/** Hands out bitmaps for transformations to draw into. */
public interface BitmapPool {
    Bitmap get(int width, int height, Bitmap.Config config);
}
