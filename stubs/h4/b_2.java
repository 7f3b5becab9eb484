// Stand-in for AndroidX Core's ContextCompat under the shrunk name some files import (not served as a jar): only the members this project calls.
package h4;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class b_2 {
    private b_2() {
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
