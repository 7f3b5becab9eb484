/*
 * Adds swipe-to-go-back to activities that subclass it: when usesGestures returns true, a
 * GestureDetector receives touches from dispatchTouchEvent and onTouchEvent, and its fling
 * listener calls onBackPressed when a swipe is long, fast and straight enough in the direction
 * getSwipeDirection names. Subclasses can turn the swipe action off with allowsSwipeBack or switch
 * to downward swipes. Back presses from the dispatcher are also routed to onBackPressed.
 */
package com.weldatra.advodroid.activity;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.activity.OnBackPressedCallback;

import base.BaseScreenActivity;

/**
 * Activities that extend this class will allow backward navigation by swiping.
 */
public abstract class GestureBackActivity extends BaseScreenActivity {
    /**
     * Stays null when usesGestures returned false at creation, and touch handling then falls back
     * to the superclass.
     */
    public GestureDetector gestureDetector;

    public enum SwipeDirection {
        LEFT, DOWN
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (usesGestures()) {
            gestureDetector = new GestureDetector(this, new SwipeListener());
        }
        getOnBackPressedDispatcher()
                .addCallback(this, new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        // Disabling the callback first stops the dispatcher from routing the
                        // onBackPressed call back into it; re-enabling keeps it active for the
                        // next press.
                        setEnabled(false);
                        onBackPressed();
                        setEnabled(true);
                    }
                });
    }

    public abstract boolean usesGestures();

    public boolean allowsSwipeBack() {
        return true;
    }

    public SwipeDirection getSwipeDirection() {
        return SwipeDirection.LEFT;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        try {
            if (gestureDetector != null) {
                return gestureDetector.onTouchEvent(motionEvent);
            }
            else {
                return super.onTouchEvent(motionEvent);
            }
        }
        catch (Exception ex) {
            // Exceptions from the detector are printed and the event reported as not handled.
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        try {
            if (gestureDetector != null && gestureDetector.onTouchEvent(motionEvent)) {
                // we've handled the event - sending it onward could cause problems, so we'll just tell Android we're done
                return true;
            }
            // haven't handled the event - let Android deal with it as usual
            return super.dispatchTouchEvent(motionEvent);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public class SwipeListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
            // Distances are in pixels and velocities in pixels per second, as MotionEvent and
            // onFling report them.
            int SWIPE_THRESHOLD = 250;
            int SWIPE_VELOCITY_THRESHOLD = 200;
            if (down == null || up == null) {
                return false;
            }
            try {
                // Reads the pointer index packed into the action bits; for a plain one-finger
                // event it is 0.
                int lastPointerIndex = (down.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                int nextPointerIndex = (up.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                // LEFT needs the finger to move toward larger x: down at (10,100) and up at
                // (300,160) gives yDiff 60, within 150, and xDiff 290, over 250, so with velocityX
                // 500 over 200 back is triggered; a move toward smaller x gives a negative xDiff
                // and never triggers.
                if (getSwipeDirection() == SwipeDirection.LEFT) {
                    float yDiff = Math.abs(down.getY(lastPointerIndex) - up.getY(nextPointerIndex));
                    if (yDiff > 150) { //too slanted, abort
                        return false;
                    }
                    float xDiff = up.getX(nextPointerIndex) - down.getX(lastPointerIndex);
                    if (xDiff > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD && allowsSwipeBack()) {
                        onBackPressed();
                        return true;
                    }
                }
                else if (getSwipeDirection() == SwipeDirection.DOWN) {
                    float xDiff = Math.abs(down.getX(lastPointerIndex) - up.getX(nextPointerIndex));
                    if (xDiff > 150) { //too slanted, abort
                        return false;
                    }
                    float yDiff = up.getY(nextPointerIndex) - down.getY(lastPointerIndex);
                    if (yDiff > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD && allowsSwipeBack()) {
                        onBackPressed();
                        return true;
                    }
                }

            }
            catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }
}
