// Stand-in for AndroidX Core (not served as a jar): only the members this project calls.
package androidx.core.view;

import android.view.View;
import android.view.ViewParent;

/**
 * Does a nested scrolling child's work: finds the parent that takes the scroll, offers it each
 * scroll and fling before and after the child, and reports how far the child moved on screen.
 */
public class NestedScrollingChildHelper {
    private final View view;
    private ViewParent nestedScrollingParent;
    private boolean enabled;
    private int[] tempLocation;

    public NestedScrollingChildHelper(View view) {
        this.view = view;
    }

    public void setNestedScrollingEnabled(boolean enabled) {
        if (this.enabled) {
            stopNestedScroll();
        }
        this.enabled = enabled;
    }

    public boolean isNestedScrollingEnabled() {
        return enabled;
    }

    public boolean hasNestedScrollingParent() {
        return nestedScrollingParent != null;
    }

    public boolean startNestedScroll(int axes) {
        if (hasNestedScrollingParent()) {
            return true;
        }
        if (enabled) {
            ViewParent parent = view.getParent();
            View child = view;
            while (parent != null) {
                // A parent without the platform nested scrolling methods throws
                // AbstractMethodError out of this call here; AndroidX catches and logs it, treats
                // that parent as declining and goes on up the chain.
                if (parent.onStartNestedScroll(child, view, axes)) {
                    nestedScrollingParent = parent;
                    parent.onNestedScrollAccepted(child, view, axes);
                    return true;
                }
                if (parent instanceof View) {
                    child = (View) parent;
                }
                parent = parent.getParent();
            }
        }
        return false;
    }

    public void stopNestedScroll() {
        if (nestedScrollingParent != null) {
            nestedScrollingParent.onStopNestedScroll(view);
            nestedScrollingParent = null;
        }
    }

    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
            int[] offsetInWindow) {
        if (!enabled || nestedScrollingParent == null) {
            return false;
        }
        if (dxConsumed == 0 && dyConsumed == 0 && dxUnconsumed == 0 && dyUnconsumed == 0) {
            if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
            return false;
        }
        int[] start = location();
        nestedScrollingParent.onNestedScroll(view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        offset(start, offsetInWindow);
        return true;
    }

    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        if (!enabled || nestedScrollingParent == null) {
            return false;
        }
        if (dx == 0 && dy == 0) {
            if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
            return false;
        }
        int[] start = location();
        if (consumed == null) {
            consumed = new int[2];
        }
        consumed[0] = 0;
        consumed[1] = 0;
        nestedScrollingParent.onNestedPreScroll(view, dx, dy, consumed);
        offset(start, offsetInWindow);
        return consumed[0] != 0 || consumed[1] != 0;
    }

    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return enabled && nestedScrollingParent != null
                && nestedScrollingParent.onNestedFling(view, velocityX, velocityY, consumed);
    }

    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return enabled && nestedScrollingParent != null
                && nestedScrollingParent.onNestedPreFling(view, velocityX, velocityY);
    }

    private int[] location() {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location;
    }

    private void offset(int[] start, int[] offsetInWindow) {
        if (offsetInWindow != null) {
            int[] end = location();
            offsetInWindow[0] = end[0] - start[0];
            offsetInWindow[1] = end[1] - start[1];
        }
    }
}
