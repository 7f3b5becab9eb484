/*
 * Holds the organization code screen's composable pieces as lambdas on one object, so each lambda
 * is built once when the object initializes and callers reuse the same instance. Callers drop
 * these into slots such as a title, a navigation icon, image loading placeholders and a button's
 * content. All text comes from string resources, so it follows the device language.
 */
package app.hilt

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.weldatra.advodroid.activityfeed.ui.ContentLoadingView
import com.weldatra.advodroid.util.getStandardPadding
import com.weldatra.dig.android.googleplay.R

/**
 * Composable singletons used by the organization code screen
 */
object QrCodeSingletons {

    /**
     * Title uses the theme's h6 style with bold weight; copy keeps the rest of the h6 settings.
     */
    val OrganizationCodeLabel: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.organization_code),
            style = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.Bold)
        )
    }

    /**
     * The back string is the content description, so screen readers announce the arrow.
     */
    val BackIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = stringResource(id = R.string.back)
        )
    }

    /**
     * Slot for a Coil SubcomposeAsyncImage loading state; the state argument is ignored and a
     * loading indicator fills the slot.
     */
    val SubcomposeImageLoading: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
        ContentLoadingView()
    }

    val SecondSubcomposeImageLoading: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
        ContentLoadingView()
    }

    /**
     * Runs in the caller's RowScope, so icon and label sit side by side; the icon has no
     * description because the label next to it names the action.
     */
    val ShareButtonContent: @Composable RowScope.() -> Unit = {
        Icon(painter = painterResource(id = R.drawable.ic_share), contentDescription = null)
        Text(
            text = stringResource(id = R.string.share_qr_code),
            modifier = Modifier.padding(horizontal = getStandardPadding()),
            color = Color.White,
            style = MaterialTheme.typography.subtitle1
        )
    }
}
