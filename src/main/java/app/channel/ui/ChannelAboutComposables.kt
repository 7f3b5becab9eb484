/*
 * Holds two composable lambdas for the channel about screen: an error view showing an empty-page
 * image with two load-error strings, and a content lambda built from the view_more string, the
 * grey_90 color and a copied text style. Both are values, not functions, so callers pass them
 * where a composable slot is expected.
 */
package app.channel.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.testTag
import app.explore.ui.ComposableInfoWithActionModeView
import b3.a0_2
import b3.l_2
import com.weldatra.dig.android.googleplay.R
import d1.b1_2
import d1.q2_2
import h3.j_2
import t2.b_2
import t2.h_2
import u0.o0_2
import w1.b_2 as alignmentDefaults
import w1.g_2

object ChannelAboutComposables {

    /**
     * The "error_view" test tag lets Compose UI tests find this view by tag.
     */
    val errorViewContent: @Composable () -> Unit = {
        ComposableInfoWithActionModeView(
            imageRes = R.drawable.page_empty,
            title = h_2.a(R.string.title_webview_load_error2),
            subtitle = h_2.a(R.string.title_webview_load_error3),
            modifier = g_2.x.testTag("error_view")
        )
    }

    /**
     * The lambda has an o0_2 receiver, so it can be invoked only within an o0_2 scope.
     */
    val viewMoreContent: @Composable o0_2.() -> Unit = {
        q2_2.c(
            text = h_2.a(R.string.view_more),
            modifier = g_2.x.c(alignmentDefaults.a.g()),
            style = b1_2.a.c().d().copy(fontWeight = a0_2.b.f(), fontFamily = l_2.a.d()),
            color = b_2.a(R.color.grey_90),
            textAlign = j_2.b.a()
        );
    }

}
