package colors;

import android.content.Context;

/**
 * Reads colors from a context's resources, resolved against its theme.
 */
public final class ContextColors {

    private ContextColors() {
    }

    public static int getColor(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
