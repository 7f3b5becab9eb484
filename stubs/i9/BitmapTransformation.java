// Stand-in for Glide (not served as a plain jar): only the members this project calls.
package i9;

import android.content.Context;
import android.graphics.Bitmap;

import c9.BitmapPool;

/** A transformation of bitmaps; the target size is the original size when none is given. */
public abstract class BitmapTransformation extends f_2 {

    @Override
    public final Bitmap transform(Context context, Bitmap resource, int outWidth, int outHeight) {
        int width = outWidth > 0 ? outWidth : resource.getWidth();
        int height = outHeight > 0 ? outHeight : resource.getHeight();
        return transform((w, h, config) -> Bitmap.createBitmap(w, h, config), resource, width, height);
    }

    protected abstract Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);
}
