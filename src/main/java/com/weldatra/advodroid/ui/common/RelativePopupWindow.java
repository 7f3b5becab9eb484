package com.weldatra.advodroid.ui.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup placed relative to an anchor view. Vertically: 0 centred on the anchor, 1 above it,
 * 2 below it, 3 aligned with its top, 4 aligned with its bottom. Horizontally: 0 centred, 1 to its
 * left, 2 to its right, 3 aligned with its left edge, 4 aligned with its right edge.
 */
public class RelativePopupWindow extends PopupWindow {

    public RelativePopupWindow(Context context) {
        super(context);
    }

    /**
     * Shows the popup at the given place relative to the anchor, moved by x and y; with
     * fitInScreen it is kept inside the screen.
     */
    public void showOnAnchor(View anchor, int vertPos, int horizPos, int x, int y, boolean fitInScreen) {
        setClippingEnabled(fitInScreen);
        View content = getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = getWidth() > 0 ? getWidth() : content.getMeasuredWidth();
        int height = getHeight() > 0 ? getHeight() : content.getMeasuredHeight();
        if (getWidth() == ViewGroup.LayoutParams.WRAP_CONTENT || getWidth() == 0) {
            width = content.getMeasuredWidth();
        }
        int offsetY = verticalOffset(anchor, vertPos, height) + y;
        int offsetX = horizontalOffset(anchor, horizPos, width) + x;
        showAsDropDown(anchor, offsetX, offsetY);
    }

    /** The offset from the anchor's bottom edge, where a drop-down is placed by default. */
    static int verticalOffset(View anchor, int vertPos, int height) {
        int anchorHeight = anchor.getHeight();
        switch (vertPos) {
            case 1:
                return -anchorHeight - height;
            case 3:
                return -anchorHeight;
            case 4:
                return -height;
            case 0:
                return -anchorHeight / 2 - height / 2;
            default:
                return 0;
        }
    }

    /** The offset from the anchor's left edge. */
    static int horizontalOffset(View anchor, int horizPos, int width) {
        int anchorWidth = anchor.getWidth();
        switch (horizPos) {
            case 1:
                return -width;
            case 2:
                return anchorWidth;
            case 4:
                return anchorWidth - width;
            case 0:
                return anchorWidth / 2 - width / 2;
            default:
                return 0;
        }
    }
}
