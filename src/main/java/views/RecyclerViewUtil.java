package views;

import android.view.View;

public final class RecyclerViewUtil {

    private RecyclerViewUtil() {
    }

    /** Turns nested scrolling on or off, so a list inside a scrolling parent scrolls with it. */
    public static void setNestedScrolling(View view, boolean enabled) {
        if (view != null) {
            view.setNestedScrollingEnabled(enabled);
        }
    }
}
