// Stand-in for AHBottomNavigation's item (not served as a plain jar): only the members this project calls.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** One item of the bar: a title and an icon (resources), and a colour resource (0 for none). */
public class AHBottomNavigationItem {
    private final int titleRes;
    private final int drawableRes;
    private final int colorRes;

    public AHBottomNavigationItem(int titleRes, int resource, int colorRes) {
        this.titleRes = titleRes;
        this.drawableRes = resource;
        this.colorRes = colorRes;
    }

    public String getTitle(Context context) {
        return titleRes == 0 ? "" : context.getString(titleRes);
    }

    public Drawable getDrawable(Context context) {
        return drawableRes == 0 ? null : context.getDrawable(drawableRes);
    }

    public int getColor(Context context) {
        return colorRes == 0 ? 0 : context.getColor(colorRes);
    }
}
