package theme;

import android.content.Context;
import android.util.TypedValue;

/**
 * Colours of the theme that a context is styled with, beside {@link ThemeUtil}'s primary colour.
 */
public final class ThemeColors {

    private ThemeColors() {
    }

    /**
     * The theme's accent colour, as packed ARGB.
     */
    public static int getAccentColor(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true);
        return value.data;
    }
}
