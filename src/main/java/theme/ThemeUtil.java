package theme;

import android.content.Context;
import android.util.TypedValue;

/**
 * Colours of the theme that a context is styled with.
 */
public final class ThemeUtil {

    private ThemeUtil() {
    }

    /**
     * The theme's primary colour, as packed ARGB.
     */
    public static int getPrimaryColor(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true);
        return value.data;
    }
}
