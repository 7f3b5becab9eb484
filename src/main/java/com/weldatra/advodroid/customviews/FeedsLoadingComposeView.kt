/*
 * Shows the AnimatedShimmer composable as its only content, so view-based layouts can embed it as
 * an ordinary View.
 */
package com.weldatra.advodroid.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import com.weldatra.advodroid.activityfeed.ui.AnimatedShimmer

class FeedsLoadingComposeView(
    context: Context,
    attrs: AttributeSet?
) : AbstractComposeView(context, attrs) {

    @Composable
    override fun Content() {
        AnimatedShimmer()
    }
}
