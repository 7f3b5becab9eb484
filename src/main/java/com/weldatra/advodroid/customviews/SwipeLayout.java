/*
 * Tracks a horizontal drag and leaves taps to the children until the finger moves past the touch
 * slop. After that it takes the gesture and moves the content by the drag distance. On release the
 * row either dismisses or springs back to offset 0, and a release with no drag counts as a click.
 */
package com.weldatra.advodroid.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A row that slides sideways: its last child (the content) is moved by the drag offset and
 * uncovers the children below it (the menu). A drag past half the width dismisses the row and
 * tells the listener; a shorter one springs back.
 */
public class SwipeLayout extends FrameLayout {

    public interface SwipeListener {
        void onSwipeDismissed(SwipeLayout swipeLayout);
    }

    private boolean swipeEnabled = true;
    private SwipeListener swipeListener;
    private final int touchSlop;
    /**
     * These hold the finger's x and the content's offset at ACTION_DOWN. Each move places the
     * content at startOffset plus the distance from downX, so a drag can continue from a partly
     * open row.
     */
    private float downX;
    private float startOffset;
    private boolean dragging;
    private float offset;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        // Turning swipe off closes any open row. The touch methods then pass events straight to
        // FrameLayout.
        if (!swipeEnabled) setOffset(0);
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public float getOffset() {
        return offset;
    }

    /** Moves the content by the offset, uncovering the menu under it. */
    public void setOffset(float offset) {
        this.offset = offset;
        View content = getContentView();
        if (content != null) content.setTranslationX(offset);
    }

    /** Slides the content out of the row and tells the listener that the row is dismissed. */
    public void dismiss() {
        // Slides a full width to the left when the row was dragged left, otherwise to the right.
        // An offset of 0 slides right.
        setOffset(offset < 0 ? -getWidth() : getWidth());
        if (swipeListener != null) swipeListener.onSwipeDismissed(this);
    }

    private View getContentView() {
        // In a FrameLayout the last child is drawn on top, so it covers the menu children added
        // before it.
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!swipeEnabled) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                startOffset = offset;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the move passes the slop this returns true. The children get a cancel, and
                // the rest of the gesture goes to onTouchEvent with dragging already set and downX
                // taken from this down.
                if (Math.abs(event.getX() - downX) > touchSlop) dragging = true;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                startOffset = offset;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getX() - downX) <= touchSlop) return true;
                dragging = true;
                // For example, startOffset 0, downX 100 and x 40 give an offset of -60.
                setOffset(startOffset + event.getX() - downX);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragging;
                dragging = false;
                // For example, with width 400 an offset of -250 passes 200 and dismisses, while
                // -150 springs back. The width check stops a row that is not yet measured (width
                // 0) from dismissing on any nonzero offset.
                if (getWidth() > 0 && Math.abs(offset) > getWidth() / 2f) {
                    dismiss();
                } else {
                    setOffset(0);
                    // A release after no drag counts as a tap and goes through performClick, which
                    // runs the click listener.
                    if (!wasDragging && event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
