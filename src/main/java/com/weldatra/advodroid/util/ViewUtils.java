package com.weldatra.advodroid.util;

import android.view.View;

/**
 * Small view helpers that bindings call.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Shows the view, or takes it out of the layout. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
