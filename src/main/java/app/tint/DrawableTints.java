/*
 * Builds a PorterDuff color filter from a tint list and mode, using the tint color for the
 * drawable's current state; without a tint list or mode it returns null.
 */
package app.tint;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public class DrawableTints {

    private DrawableTints() {}

    public static PorterDuffColorFilter createTintFilter(Drawable drawable, ColorStateList tintList, PorterDuff.Mode tintMode) {
        if(tintList != null && tintMode != null) {
            // 0 is returned when the list has no color for the state.
            int color = tintList.getColorForState(drawable.getState(), 0);
            PorterDuffColorFilter mTintFilter = new PorterDuffColorFilter(color, tintMode);
            return mTintFilter;
        }
        return null;
    }

}
