/*
 * A TextView whose background is one rounded GradientDrawable. The setters restyle that drawable
 * in place, so colour and outline changes show without replacing the background.
 */
package com.weldatra.advodroid.chips;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/** A rounded, outlined label that a ChipGroup lays out; its fill and outline are set by resource. */
public class Chip extends TextView {

    private final GradientDrawable background = new GradientDrawable();
    private ColorStateList strokeColor = ColorStateList.valueOf(0);
    private int strokeWidth;

    public Chip(Context context) {
        this(context, null);
    }

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 16 density-independent pixels converted to pixels, for example 32 px at
        // density 2.
        background.setCornerRadius(getResources().getDisplayMetrics().density * 16);
        setBackground(background);
    }

    public void setChipBackgroundColorResource(int colorRes) {
        background.setColor(getContext().getColorStateList(colorRes));
    }

    public void setChipStrokeColorResource(int colorRes) {
        strokeColor = getContext().getColorStateList(colorRes);
        // setStroke takes the width and the colour together, so each setter applies both again.
        // Until a width is set the stroke is 0 px wide, and a width of 1.5 is cut to 1.
        background.setStroke(strokeWidth, strokeColor);
    }

    public void setChipStrokeWidth(float width) {
        strokeWidth = (int) width;
        background.setStroke(strokeWidth, strokeColor);
    }
}
