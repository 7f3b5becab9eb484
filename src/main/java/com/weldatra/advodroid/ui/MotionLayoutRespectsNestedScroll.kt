/*
 * Lets the feed list scroll back up before this MotionLayout's transition reacts to upward nested
 * scrolling.
 */
package com.weldatra.advodroid.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.RecyclerView
import com.weldatra.dig.android.googleplay.R

class MotionLayoutRespectsNestedScroll(
    context: Context,
    attrs: AttributeSet?
) : MotionLayout(
    context,
    attrs
) {
    override fun onNestedPreScroll(
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // With interaction disabled the pre-scroll is not passed on.
        if (!isInteractionEnabled()) return
        // On an upward scroll from a RecyclerView or a TAG-tagged view, MotionLayout gets the
        // event only once the feed list can no longer scroll up.
        if (dy < 0 && (target is RecyclerView || target.tag == TAG)) {
            val nestedScrollView = target.findViewById<RecyclerView>(R.id.feed)
            if (nestedScrollView != null && nestedScrollView.canScrollVertically(-1)) {
                return
            }
        }
        return super.onNestedPreScroll(target, dx, dy, consumed, type)
    }

    companion object {
        private const val TAG = "MotionLayoutRespectsNestedScroll"
    }
}
