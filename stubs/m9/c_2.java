// Stand-in for Glide (not served as a plain jar): only the members this project calls.
package m9;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/** An animated GIF; the stand-in shows its first frame. */
public class c_2 extends BitmapDrawable {
    public c_2(Resources resources, Bitmap firstFrame) {
        super(resources, firstFrame);
    }
}
