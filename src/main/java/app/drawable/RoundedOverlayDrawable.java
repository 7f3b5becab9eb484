/*
 * Paints a rounded panel: a solid fill under an inner drawable, both cut to the same rounded
 * rectangle. Bounds, alpha and the colour filter are passed on to the inner drawable, which may be
 * null.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** Draws a drawable over a colour fill, both clipped to rounded corners of the given radius. */
public class RoundedOverlayDrawable extends Drawable {
    private final Drawable drawable;
    private final int color;
    private final float radius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundedOverlayDrawable(Drawable drawable, int color, int radius) {
        this.drawable = drawable;
        this.color = color;
        this.radius = radius;
        paint.setColor(color);
    }

    public int getColor() {
        return color;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (drawable != null) drawable.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        // The order is save, clip, draw, restore. The restore drops the rounded clip so later
        // drawing on the same canvas is not cut, and the fill goes first so the inner drawable
        // sits over it.
        RectF rect = new RectF(getBounds());
        Path clip = new Path();
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        canvas.drawRect(rect, paint);
        if (drawable != null) drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 is the Drawable way of saying there is no intrinsic size, used when no inner drawable
        // is set.
        return drawable != null ? drawable.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable != null ? drawable.getIntrinsicHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        if (drawable != null) drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the inner drawable is filtered; the colour fill keeps its paint.
        if (drawable != null) drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the cut corners stay transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
