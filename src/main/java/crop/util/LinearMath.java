/*
 * Stateless float helpers, each a single expression: the aspect ratio of a Rect and several linear
 * interpolation and scaling forms.
 */
package crop.util;

import android.graphics.Rect;

public class LinearMath {

    /**
     * This is float division, so a zero-height Rect gives infinity or NaN instead of throwing.
     */
    public static float getAspectRatio(Rect r) {
        return (float) r.width() / r.height();
    }

    public static float slope(float x, float y, float width, float offset) {
        return (width - x) / (offset - y);
    }

    public static float inverseLerpScaled(float x, float y, float width, float offset) {
        return ((width - x) / offset) + y;
    }

    public static float inverseLerp(float x, float y, float width) {
        return (y - x) / width;
    }

    public static float lerpReverse(float x, float y, float width, float offset) {
        return y - (offset * (width - x));
    }

    /**
     * Example: x 1, y 2, width 4 and offset 0.5 give 1 + 0.5 * 2 = 2.
     */
    public static float lerp(float x, float y, float width, float offset) {
        return x + (offset * (width - y));
    }

    public static float mapFromEnd(float x, float y, float width, float offset) {
        return width - ((y - x) / offset);
    }

    public static float scale(float x, float y, float width) {
        return width * (y - x);
    }


}
