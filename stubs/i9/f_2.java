// Stand-in for Glide's bitmap transformation base (obfuscated name, not served as a plain jar): only the members this project calls.
package i9;

import android.graphics.Bitmap;

import y8.i_2;

/** A transformation of bitmaps, under the shrunk name some callers use; BitmapTransformation is one. */
public abstract class f_2 implements i_2<Bitmap> {
}
