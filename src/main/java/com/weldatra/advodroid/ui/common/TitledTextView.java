/*
 * Builds a vertical layout holding two TextViews, a title above a body, styled from XML attributes
 * read once in the constructor. The constructor reads colours, sizes, typefaces, letter spacing,
 * margins and initial texts from the TypedArray, applies them, then adds the title and body as
 * children in that order. Later setter calls restyle or replace text on the same two views.
 * setTitleText and setBodyText reuse the letter-spacing fields captured at construction.
 */
package com.weldatra.advodroid.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldatra.dig.android.googleplay.R;

import content.ContextColors;

import text.StringUtils;

/**
 * For views that display a title followed by related body text
 */
public class TitledTextView extends LinearLayout {

    /**
     * Public and assigned once in the constructor; both views are added as children, so callers
     * can restyle them directly.
     */
    public TextView titleView;
    public TextView bodyView;
    /**
     * Applied by setTitleText and setBodyText with each non-empty text; zero leaves the view's
     * current spacing unchanged.
     */
    public float titleLetterSpacing;
    public float bodyLetterSpacing;

    public TitledTextView(Context context, AttributeSet attrs){
        super(context, attrs);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
        titleView = new TextView(context);
        bodyView = new TextView(context);

        // Indices below refer to R.styleable.TitledTextView
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.TitledTextView,
                0, 0);
        try {
            // One attribute sets caps on both views, though the title is forced to caps again
            // further down.
            boolean allCaps = a.getBoolean(19, false);
            titleView.setAllCaps(allCaps);
            bodyView.setAllCaps(allCaps);
            // A missing attribute and an explicit value of 0 both read as 0, so either one falls
            // back to transparent.
            int backgroundColor = a.getColor(0, 0);
            if (backgroundColor != 0) {
                setBackgroundColor(backgroundColor);
            }
            else {
                setBackgroundColor(ContextColors.getColor(context, android.R.color.transparent));
            }
            int titleColor = a.getColor(11, 0);
            int titleSize = a.getDimensionPixelSize(13, 0);
            String titleFont = a.getString(12);
            String titleTextInXML = a.getString(18);
            // Read before the texts are applied, which use them.
            titleLetterSpacing = a.getFloat(10, 0);
            bodyLetterSpacing = a.getFloat(9, 0);

            // Colour 0, whether unset or explicitly transparent, becomes dark gray, so a fully
            // transparent title colour cannot be set from XML.
            if (titleColor == 0) {
                titleColor = Color.DKGRAY;
            }
            titleView.setTextColor(titleColor);

            // The size is read in pixels and applied in pixels, so it is not rescaled; 0 or a
            // missing value keeps the TextView's default size.
            if (titleSize > 0) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
            }

            if (titleFont != null) {
                // Typeface.create looks the family up by name and always uses the normal style.
                titleView.setTypeface(Typeface.create(titleFont, Typeface.NORMAL));
            }
            // Missing or empty XML text leaves the title blank, because applyText returns early.
            this.setTitleText(titleTextInXML);

            int bodyColor = a.getColor(1, 0);
            int bodySize = a.getDimensionPixelSize(3, 0);
            String bodyFont = a.getString(2);
            String bodyTextInXML = a.getString(8);

            if (bodyColor == 0) {
                bodyColor = Color.DKGRAY;
            }
            bodyView.setTextColor(bodyColor);

            if (bodySize > 0) {
                bodyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bodySize);
            }

            if (bodyFont != null) {
                bodyView.setTypeface(Typeface.create(bodyFont, Typeface.NORMAL));
            }
            this.setBodyText(bodyTextInXML);

            // Runs after the caps attribute was applied, so the title shows in caps even when that
            // attribute is false; the body keeps the attribute's value.
            titleView.setAllCaps(true);

            // The attribute indices are top 7, bottom 4, left 6 and right 5, while setMargins
            // takes left, top, right, bottom. For example, left 8 and top 4 pixels with the others
            // unset become setMargins(8, 4, 0, 0).
            int _marginTopBody = a.getDimensionPixelSize(7, 0);
            int _marginBottomBody = a.getDimensionPixelSize(4, 0);
            int _marginLeftBody = a.getDimensionPixelSize(6, 0);
            int _marginRightBody = a.getDimensionPixelSize(5, 0);

            LayoutParams bodyLayoutParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            bodyLayoutParams.setMargins(_marginLeftBody, _marginTopBody, _marginRightBody, _marginBottomBody);
            bodyView.setLayoutParams(bodyLayoutParams);

            int _marginTopTitle = a.getDimensionPixelSize(17, 0);
            int _marginBottomTitle = a.getDimensionPixelSize(14, 0);
            int _marginLeftTitle = a.getDimensionPixelSize(16, 0);
            int _marginRightTitle = a.getDimensionPixelSize(15, 0);

            LayoutParams titleLayoutParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleLayoutParams.setMargins(_marginLeftTitle, _marginTopTitle, _marginRightTitle, _marginBottomTitle);
            titleView.setLayoutParams(titleLayoutParams);
        } finally {
            // Returns the TypedArray to the system even if a read throws; it must not be read
            // after this.
            a.recycle();
        }

        // Added in this order so the vertical layout puts the title first.
        this.addView(titleView);
        this.addView(bodyView);
    }

    /**
     * Skips null or empty text entirely, so passing "" never clears an existing label, and spacing
     * is only set together with real text.
     */
    public final void applyText(TextView label, String text, float letterSpacing) {
        if (StringUtils.isEmpty(text)) {
            return;
        }

        if (letterSpacing != 0) {
            label.setLetterSpacing(letterSpacing);
        }

        label.setText(text);
    }

    public String getBodyText(){
        return bodyView.getText().toString();
    }

    public String getTitleText(){
        return titleView.getText().toString();
    }

    @Override
    public void setBackgroundColor(int aBackground)
    {
        // Tints the current background drawable by multiplying it with the given colour instead of
        // replacing it; if there is no background drawable, nothing changes.
        Drawable painterDrawable = getBackground();
        if (painterDrawable != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                painterDrawable.setColorFilter(new PorterDuffColorFilter(aBackground, PorterDuff.Mode.MULTIPLY));
            } else {
                painterDrawable.setColorFilter(new PorterDuffColorFilter(aBackground, PorterDuff.Mode.MULTIPLY));
            }
            setBackground(painterDrawable);
        }
    }

    public void setBodyText(String newBodyText) {
        applyText(bodyView, newBodyText, bodyLetterSpacing);
    }

    public void setBodyTextColor(int newBodyColor) {
        // Same rule as in the constructor: 0 maps to dark gray.
        if (newBodyColor == 0) {
            newBodyColor = Color.DKGRAY;
        }

        bodyView.setTextColor(newBodyColor);
    }

    public void setTitleText(String newTitleText) {
        applyText(titleView, newTitleText, titleLetterSpacing);
    }

    public void setTitleTextColor(int newTitleColor) {
        if (newTitleColor == 0) {
            newTitleColor = Color.DKGRAY;
        }

        titleView.setTextColor(newTitleColor);
    }

    /**
     * Takes raw pixels, so the size ignores the user's font scale.
     */
    public void setTitleTextSize(float unscaledPixels) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unscaledPixels);
    }
}
