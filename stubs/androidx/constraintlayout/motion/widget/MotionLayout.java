// Stand-in for AndroidX ConstraintLayout (not served as a jar): only the members this project calls.
package androidx.constraintlayout.motion.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout that animates between constraint sets, driven by touch and nested scrolls.
 * The stand-in has no motion scene: it consumes no scroll and stays at its start state.
 */
public class MotionLayout extends ConstraintLayout {
    private boolean interactionEnabled = true;

    public MotionLayout(Context context) {
        super(context);
    }

    public MotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MotionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isInteractionEnabled() {
        return interactionEnabled;
    }

    public void setInteractionEnabled(boolean enabled) {
        interactionEnabled = enabled;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return interactionEnabled;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        onNestedPreScroll(target, dx, dy, consumed, 0);
    }

    /** type is 0 for touch scrolls, 1 for flings. */
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
    }
}
