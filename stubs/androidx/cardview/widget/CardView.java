// Stand-in for AndroidX CardView (not served as a jar): only the members this project calls.
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A frame with a rounded, colored background. */
public class CardView extends FrameLayout {
    private final GradientDrawable background = new GradientDrawable();

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A fixed white, where CardView takes its default color from the theme; no elevation
        // shadow is drawn.
        background.setColor(0xFFFFFFFF);
        setBackground(background);
    }

    public void setCardBackgroundColor(int color) {
        background.setColor(color);
    }

    public void setCardBackgroundColor(ColorStateList color) {
        background.setColor(color);
    }

    public void setRadius(float radius) {
        background.setCornerRadius(radius);
    }

    public float getRadius() {
        return background.getCornerRadius();
    }
}
