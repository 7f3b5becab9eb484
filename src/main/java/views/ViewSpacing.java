package views;

import android.view.View;
import android.view.ViewGroup;

public final class ViewSpacing {

    private ViewSpacing() {
    }

    /** Sets the view's top margin in pixels, when its layout has margins. */
    public static void setTopMargin(View view, int topMargin) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.topMargin = topMargin;
            view.setLayoutParams(params);
        }
    }
}
