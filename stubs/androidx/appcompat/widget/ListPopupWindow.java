// Stand-in for AndroidX AppCompat (not served as a jar): only the members this project calls.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/** A popup list anchored to a view; the platform's popup list does the work. */
public class ListPopupWindow extends android.widget.ListPopupWindow {
    public ListPopupWindow(Context context) {
        super(context);
    }

    public ListPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
