// Stand-in for AndroidX RecyclerView (not served as a jar): only the members this project calls.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/** Draws a divider after each item: below it in a vertical list, right of it in a horizontal one. */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL = LinearLayoutManager.VERTICAL;

    private Drawable divider;
    private int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        TypedArrayHolder.load(this, context);
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
    }

    public void setDrawable(Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        divider = drawable;
    }

    public Drawable getDrawable() {
        return divider;
    }

    private int size() {
        if (divider == null) {
            return 0;
        }
        // At least 1 pixel here; the library uses the intrinsic size unchanged.
        int size = orientation == VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        return Math.max(size, 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The library draws each divider across the list's width, not the child's.
            if (orientation == VERTICAL) {
                int top = child.getBottom();
                divider.setBounds(child.getLeft(), top, child.getRight(), top + size());
            } else {
                int left = child.getRight();
                divider.setBounds(left, child.getTop(), left + size(), child.getBottom());
            }
            divider.draw(c);
        }
    }

    /** Takes the theme's list divider, as the platform's lists do. */
    private static final class TypedArrayHolder {
        static void load(DividerItemDecoration decoration, Context context) {
            android.content.res.TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
            Drawable drawable = a.getDrawable(0);
            a.recycle();
            // Without a theme divider the library keeps none, logs a warning and draws nothing;
            // this stub uses a ColorDrawable instead.
            decoration.divider = drawable != null ? drawable : new ColorDrawable(0x1F000000);
        }
    }
}
