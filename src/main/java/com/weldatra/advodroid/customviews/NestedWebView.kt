/*
 * Makes a WebView act as a nested scrolling child, so a vertical drag is shared with an enclosing
 * nested scrolling parent. On touch-down it records the y position and starts a vertical nested
 * scroll. On each move it offers the delta to the parent first, lets the WebView scroll with the
 * adjusted event, then offers the remainder. Any other action stops the nested scroll.
 * nestedOffsetY keeps event coordinates steady while the parent moves this view in the window. The
 * NestedScrollingChild methods all delegate to one NestedScrollingChildHelper, and a listener is
 * told about vertical edge clamps and gated scroll changes.
 */
package com.weldatra.advodroid.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import com.weldatra.advodroid.util.EventQueue

class NestedWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.webViewStyle) : WebView(context, attrs, defStyle), NestedScrollingChild {
    private var lastY = 0
    private var firstTouch = true
    private val scrollOffset = IntArray(2)
    /**
     * Reused by the helper on each move; index 1 holds the vertical value.
     */
    private val scrollConsumed = IntArray(2)
    /**
     * Total vertical shift of this view in the window since touch-down; it is added to every
     * copied event so its y stays in the gesture's original frame.
     */
    private var nestedOffsetY = 0
    private val childHelper: NestedScrollingChildHelper

    private var overScrollListener: NestedWebView.OverScrollListener? = null

    init {
        childHelper = NestedScrollingChildHelper(this)
        isNestedScrollingEnabled = true
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
    }

    override fun hasNestedScrollingParent(): Boolean {
        return childHelper.hasNestedScrollingParent()
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return childHelper.isNestedScrollingEnabled
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        // A clamp with scrollY 0 is the top edge, so only a clamp elsewhere reaches the listener.
        if (clampedY && scrollY != 0) {
            overScrollListener?.onOverScrolled()
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY)
        val clickGuardState = EventQueue.getInstance()
        // Scroll changes reach the listener only when EventQueue accepts shortDelayEvent, so some
        // are dropped.
        if (clickGuardState.shouldProcess(EventQueue.shortDelayEvent)) {
            overScrollListener?.onOverScrolled(scrollX, scrollY, oldScrollX, oldScrollY)
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        var result = false
        // Works on a copy so the offsets below leave the caller's event untouched.
        val trackedEvent = MotionEvent.obtain(ev)
        var eventY = trackedEvent.y.toInt()
        trackedEvent.offsetLocation(0f, nestedOffsetY.toFloat())
        val action = trackedEvent.actionMasked
        when (action) {
            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up: lastY 500 and eventY 460 give 40.
                var deltaY = lastY - eventY
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1]
                    // If the parent moved this view by scrollOffset[1], lastY and the event shift
                    // by the same amount so the next delta is not counted twice.
                    lastY = eventY - scrollOffset[1]
                    trackedEvent.offsetLocation(0f, -scrollOffset[1].toFloat())
                    nestedOffsetY += scrollOffset[1]
                }
                result = super.onTouchEvent(trackedEvent)
                if (dispatchNestedScroll(0, scrollOffset[1], 0, deltaY, scrollOffset)) {
                    trackedEvent.offsetLocation(0f, scrollOffset[1].toFloat())
                    nestedOffsetY += scrollOffset[1]
                    lastY -= scrollOffset[1]
                }
            }
            MotionEvent.ACTION_DOWN -> {
                nestedOffsetY = 0
                result = super.onTouchEvent(trackedEvent)
                // The very first touch starts 5px higher
                if (firstTouch) {
                    firstTouch = false
                    // Only the first touch-down in this view's lifetime is shifted; a y of 300
                    // then gives lastY 295.
                    eventY -= 5
                }
                lastY = eventY
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
            }
            else -> {
                // UP, CANCEL and every pointer change land here and end the nested scroll.
                result = super.onTouchEvent(trackedEvent)
                stopNestedScroll()
                trackedEvent.recycle()
            }
        }
        return result
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.isNestedScrollingEnabled = enabled
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return childHelper.startNestedScroll(axes)
    }

    override fun stopNestedScroll() {
        childHelper.stopNestedScroll()
    }

    fun setNestedOverScrollCallback(callback: NestedWebView.OverScrollListener?) {
        overScrollListener = callback
    }

    interface OverScrollListener {
        fun onOverScrolled()
        fun onOverScrolled(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)
    }
}
