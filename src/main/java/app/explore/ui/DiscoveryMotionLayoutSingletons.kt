/*
 * Holds three fixed composable slot lambdas, each created once and reused. One draws nothing; the
 * other two draw black icons, a back arrow and a search glass.
 */
package app.explore.ui

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object DiscoveryMotionLayoutSingletons {
    /**
     * Renders nothing, so any slot it fills stays visually empty.
     */
    val lambda1: @Composable () -> Unit = {}

    val lambda2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = "",
            tint = Color.Black,
        )
    }

    val lambda3: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = "",
            tint = Color.Black,
        )
    }
}
