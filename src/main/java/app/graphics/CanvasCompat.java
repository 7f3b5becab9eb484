/*
 * Saves an offscreen layer with the given alpha and returns the save count that restoreToCount
 * needs to pop it.
 */
package app.graphics;

import android.graphics.Canvas;
import android.os.Build;

/**
 * Canvas compatibility methods.
 */
public class CanvasCompat {
    private CanvasCompat() {}

    public static int saveLayerAlphaCompat(Canvas canvas,
                                           float left, float top, float right, float bottom, int alpha) {
        int count = 0;

        // Above API 21 the overload without flags is used; otherwise ALL_SAVE_FLAG is passed.
        if (Build.VERSION.SDK_INT > 21) {
            count = canvas.saveLayerAlpha(left, top, right, bottom, alpha);
        } else {
            count = canvas.saveLayerAlpha(left, top, right, bottom, alpha, Canvas.ALL_SAVE_FLAG);
        }

        return count;
    }
}
