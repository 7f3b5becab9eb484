/*
 * Compose search bar that only opens search when tapped and takes no text input. It draws a
 * full-width rounded row with a search icon and a hint. Both the row and the icon button call
 * onSearchClick. The hint wording depends on the channels-to-topics feature flag, which is read
 * from the CacheManager singleton on every composition.
 */
package app.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.ui.login2.clickableWithIndication
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.dig.android.googleplay.R

@Composable
internal fun SearchTextView(
    onSearchClick: () -> Unit
) {
    Row(
        modifier =
        Modifier
            .fillMaxWidth()
            .background(
                colorResource(id = R.color.search_view_bg),
                RoundedCornerShape(dimensionResource(id = R.dimen.standard_border_radius))
            )
            .wrapContentHeight(Alignment.CenterVertically)
            .clickableWithIndication(indication = null) {
                onSearchClick()
            }.testTag("search_bar"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon opens search too, like the rest of the row
        IconButton(
            onClick = onSearchClick
        ) {
            // The icon is decorative, so it has no content description, and Color.Unspecified
            // keeps the drawable's own colours instead of tinting it.
            Icon(
                painter = painterResource(R.drawable.ic_assistant_search),
                contentDescription = null,
                tint = Color.Unspecified
            )
        }

        Text(
            text =
            stringResource(
                id =
                if (CacheManager
                    .getInstance()
                    .featureFlagCache
                    .isChannelsToTopicsEnabled()
                ) {
                    R.string.search_hint_topics
                } else {
                    R.string.search_hint
                }
            ),
            color = colorResource(id = R.color.black_50_fade),
            fontSize = 14.sp
        )
    }
}
