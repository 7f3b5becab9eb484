/*
 * Computes where an image lands when fitted into a target area: it is shrunk only if needed, its
 * aspect ratio is kept, it is never enlarged, and it is centered, with the result returned as a
 * Rect in target coordinates. Two wrappers feed fitRect from raw sizes or from a Bitmap and a
 * View.
 */
package crop.util;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

public class ImageFitUtils {

    public static Rect computeFitRect(int bitmapWidth, int bitmapHeight, int viewWidth, int viewHeight) {
        return fitRect(bitmapWidth, bitmapHeight, viewWidth, viewHeight);
    }

    public static Rect fitBitmapToView(Bitmap bitmap, View targetView) {
        return fitRect(bitmap.getWidth(), bitmap.getHeight(), targetView.getWidth(), targetView.getHeight());
    }

    // Shrinks the image to fit the target keeping its aspect ratio and centers it in the target.
    public static Rect fitRect(int imageWidth, int imageHeight, int targetWidth, int targetHeight) {
        // A factor is computed only on an axis where the image is larger than the target; infinity
        // marks an axis that needs no shrinking, so the smaller factor picks the limiting axis.
        double leftResizeFactor;
        if (targetWidth < imageWidth) {
            leftResizeFactor = (double) targetWidth / (double) imageWidth;
        } else {
            leftResizeFactor = Double.POSITIVE_INFINITY;
        }

        double topResizeFactor;
        if (targetHeight < imageHeight) {
            topResizeFactor = (double) targetHeight / (double) imageHeight;
        } else {
            topResizeFactor = Double.POSITIVE_INFINITY;
        }

        double finalWidth;
        double finalHeight;

        // Example: a 200x100 image into 100x100 gives factors 0.5 and infinity, a size of 100x50,
        // a top margin of 25 and Rect(0, 25, 100, 75).
        if (leftResizeFactor == Double.POSITIVE_INFINITY && topResizeFactor == Double.POSITIVE_INFINITY) {
            finalWidth = imageWidth;
            finalHeight = imageHeight;
        } else if (leftResizeFactor <= topResizeFactor) {
            finalWidth = targetWidth;
            finalHeight = imageHeight * finalWidth / imageWidth;
        } else {
            finalHeight = targetHeight;
            finalWidth = imageWidth * finalHeight / imageHeight;
        }

        int leftMargin = 0;
        int topMargin;

        if (finalWidth == targetWidth) {
            topMargin = (int) Math.round((targetHeight - finalHeight) / 2.0D);
        } else if (finalHeight == targetHeight) {
            leftMargin = (int) Math.round((targetWidth - finalWidth) / 2.0D);
            topMargin = 0;
        } else {
            // Reached when the image was not shrunk and matches neither target side, so it is
            // centered on both axes.
            leftMargin = (int) Math.round((targetWidth - finalWidth) / 2.0D);
            topMargin = (int) Math.round((targetHeight - finalHeight) / 2.0D);
        }

        return new Rect(leftMargin, topMargin, (int) Math.ceil(finalWidth) + leftMargin, (int) Math.ceil(finalHeight) + topMargin);
    }
}
