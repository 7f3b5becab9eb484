/*
 * Resolves touches on a crop rectangle: getTouchedHandle maps a touch point to a ResizeHandle
 * using square hit areas of targetRadius around corners and edges, and getHandleDelta gives the
 * offset from the touch to that handle's reference point. canResizeFreely decides whether interior
 * touches win over edges. All methods are static and keep no state, and getHandleSizePx supplies a
 * density-scaled 24 dp size.
 */
package crop.util;

import android.content.Context;
import android.util.Pair;
import android.util.TypedValue;

import app.resize.ResizeHandle;

import com.edmodo.cropper.cropwindow.CropOverlayView;

public class CropWindowUtils {

    /**
     * Negation of CropOverlayView.h(), read again on every getTouchedHandle call.
     */
    public static boolean canResizeFreely() {
        return !CropOverlayView.h();
    }

    /**
     * As used here, width and height are the left and right x of the rectangle, and heightOffset
     * and widthOffset are its top and bottom y. Example: TOP_LEFT with width 10, heightOffset 20
     * and a touch at (12, 25) gives (-2, -5). Edge handles leave the other axis at zero, and a
     * null anchor returns null rather than a pair.
     */
    public static Pair<Float, Float> getHandleDelta(ResizeHandle anchor, float touchX, float touchY,
                                                    float width, float heightOffset, float height, float widthOffset) {
        float delta_x = 0.0F;
        float delta_y = 0.0F;

        if (anchor == null) return null;

        switch (anchor) {
            case TOP_LEFT:
                delta_x = width - touchX;
                delta_y = heightOffset - touchY;
                break;
            case TOP_RIGHT:
                delta_x = height - touchX;
                delta_y = heightOffset - touchY;
                break;
            case BOTTOM_LEFT:
                delta_x = width - touchX;
                delta_y = widthOffset - touchY;
                break;
            case BOTTOM_RIGHT:
                delta_x = height - touchX;
                delta_y = widthOffset - touchY;
                break;
            case LEFT:
                delta_x = width - touchX;
                delta_y = 0.0F;
                break;
            case TOP:
                delta_x = 0.0F;
                delta_y = heightOffset - touchY;
                break;
            case RIGHT:
                delta_x = height - touchX;
                delta_y = 0.0F;
                break;
            case BOTTOM:
                delta_x = 0.0F;
                delta_y = widthOffset - touchY;
                break;
            case CENTER:
                float center_x = (height + width) / 2.0F;
                float center_y = (widthOffset + heightOffset) / 2.0F;
                delta_x = center_x - touchX;
                delta_y = center_y - touchY;
                break;
        }

        return new Pair<>(delta_x, delta_y);
    }

    public static ResizeHandle getTouchedHandle(float x, float y,
                                                float left, float top, float right, float bottom,
                                                float targetRadius) {
        // Corners are tested first, so a touch near a corner never resolves to an edge. When
        // canResizeFreely is true, an interior touch becomes CENTER before the edge tests;
        // otherwise edges take priority and CENTER is the fallback. Example: rect 0,0,100,100,
        // radius 10, touch at (5, 50) gives CENTER in the first mode and LEFT in the second. A
        // touch outside every area gives null.
        final ResizeHandle handle;
        if (isNearPoint(x, y, left, top, targetRadius)) {
            handle = ResizeHandle.TOP_LEFT;
        } else if (isNearPoint(x, y, right, top, targetRadius)) {
            handle = ResizeHandle.TOP_RIGHT;
        } else if (isNearPoint(x, y, left, bottom, targetRadius)) {
            handle = ResizeHandle.BOTTOM_LEFT;
        } else if (isNearPoint(x, y, right, bottom, targetRadius)) {
            handle = ResizeHandle.BOTTOM_RIGHT;
        } else if (isInsideRect(x, y, left, top, right, bottom) && canResizeFreely()) {
            handle = ResizeHandle.CENTER;
        } else if (isOnHorizontalEdge(x, y, left, right, top, targetRadius)) {
            handle = ResizeHandle.TOP;
        } else if (isOnHorizontalEdge(x, y, left, right, bottom, targetRadius)) {
            handle = ResizeHandle.BOTTOM;
        } else if (isOnVerticalEdge(x, y, left, top, bottom, targetRadius)) {
            handle = ResizeHandle.LEFT;
        } else if (isOnVerticalEdge(x, y, right, top, bottom, targetRadius)) {
            handle = ResizeHandle.RIGHT;
        } else if (isInsideRect(x, y, left, top, right, bottom) && !canResizeFreely()) {
            handle = ResizeHandle.CENTER;
        } else {
            handle = null;
        }

        return handle;
    }

    /**
     * Converts 24 dp to pixels with the display density, for example 48 px at density 2.
     */
    public static float getHandleSizePx(Context context) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
    }

    /**
     * Tests a square of half-side targetRadius, not a circle, and both bounds are inclusive.
     */
    public static boolean isNearPoint(float x, float y, float pointX, float pointY, float targetRadius) {
        return Math.abs(x - pointX) <= targetRadius && Math.abs(y - pointY) <= targetRadius;
    }

    public static boolean isOnHorizontalEdge(float x, float y, float left, float right, float yCoordinate, float targetRadius) {
        return (x > left && x < right) && Math.abs(y - yCoordinate) <= targetRadius;
    }

    public static boolean isOnVerticalEdge(float x, float y, float xCoordinate, float top, float bottom, float targetRadius) {
        return Math.abs(x - xCoordinate) <= targetRadius && (y > top && y < bottom);
    }

    /**
     * The parameters act as left, top, right and bottom; all bounds are strict, so points on the
     * border count as outside.
     */
    public static boolean isInsideRect(float x, float y, float offsetX, float offsetY, float width, float height) {
        return (x > offsetX && x < width) && (y > offsetY && y < height);
    }
}
