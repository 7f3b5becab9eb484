// Stand-in for Material's BadgeDrawable (not served as a jar): only the members this project calls.
package com.google.android.material.badge;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** A dot drawn at the top corner of the view it is attached to, moved by its offsets. */
public class BadgeDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int verticalOffset;
    private int horizontalOffset;
    /**
     * The badge starts as a fixed opaque red here; Material's BadgeDrawable takes its default
     * background color from the theme's error color.
     */
    private int backgroundColor = 0xFFFF0000;

    public void setVerticalOffset(int px) {
        verticalOffset = px;
        invalidateSelf();
    }

    public int getVerticalOffset() {
        return verticalOffset;
    }

    public void setHorizontalOffset(int px) {
        horizontalOffset = px;
        invalidateSelf();
    }

    public int getHorizontalOffset() {
        return horizontalOffset;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        invalidateSelf();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setVisible(boolean visible) {
        setVisible(visible, false);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!isVisible()) {
            return;
        }
        paint.setColor(backgroundColor);
        float radius = Math.max(4f, Math.min(getBounds().width(), getBounds().height()) / 8f);
        canvas.drawCircle(getBounds().right - horizontalOffset - radius, getBounds().top + verticalOffset + radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
