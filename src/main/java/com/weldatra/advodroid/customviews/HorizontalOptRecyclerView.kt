/*
 * Lets this list keep horizontal drags from its parent while handing vertical ones back. The
 * touch-down point is saved, and on each move the distance from it is compared with the system
 * touch slop. The parent is then told to stop or resume intercepting, and the actual interception
 * decision is still left to RecyclerView.
 */
package com.weldatra.advodroid.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class HorizontalOptRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private var downX: Float = 0f
    private var downY: Float = 0f
    private var touchSlop: Int = 0

    init {
        initTouchSlop()
    }

    private fun initTouchSlop() {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        event.run {
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = x
                    downY = y
                }
                MotionEvent.ACTION_MOVE -> {
                    val moveX = x
                    val moveY = y
                    val dx = abs(moveX - downX)
                    val dy = abs(moveY - downY)
                    // Horizontal movement is tested first, so with slop 16, dx 20 and dy 30 the
                    // list still keeps the gesture.
                    if (dx > touchSlop) {
                        // Disable parent scroll events
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else if (dy > touchSlop) {
                        // Enable parent scroll events
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
