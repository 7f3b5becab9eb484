/*
 * Draws a centred, padded column of an optional image, title, subtitle and action button for
 * informational page states. CommonMultiStateErrorViewCompose builds the shared error view from it
 * by passing an error image, two strings and a test tag. Every element after the image sits inside
 * the image check, so texts given without imageRes produce only an empty padded column.
 */
package app.explore.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.weldatra.dig.android.googleplay.R

/**
 * Each part is nullable and skipped when null. onClick defaults to a no-op; passing null still
 * shows the button when actionText is set, but tapping it does nothing.
 */
@SuppressLint("Range")
@Composable
fun ComposableInfoWithActionModeView(
    imageRes: Int? = null,
    title: String? = null,
    subtitle: String? = null,
    actionText: String? = null,
    onClick: (() -> Unit)? = {},
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied first, so its test tag or size comes before the fixed full
    // width and the 32 dp side and 50 dp top and bottom padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp, vertical = 50.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // Texts and the action are only shown together with an image
        imageRes?.let {
            Image(
                painter = painterResource(id = imageRes),
                modifier = Modifier,
                contentDescription = null
            )
            title?.let {
                Text(
                    text = title,
                    modifier = Modifier,
                    color = Color.Black,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h6
                )
            }
            // The subtitle uses the smaller body2 style and a faded black resource colour, so it
            // reads lighter than the black h6 title.
            subtitle?.let {
                Text(
                    text = subtitle,
                    modifier = Modifier,
                    color = colorResource(id = R.color.black_70_fade),
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body2
                )
            }
            actionText?.let {
                // The button spans the width less 16 dp on every side, has no elevation and takes
                // its background from the see-all colour resource.
                Button(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    onClick = { onClick?.invoke() },
                    elevation = null,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(id = R.color.user_profile_see_all)
                    )
                ) {
                    // The label is upper-cased without regard to device locale, so an actionText
                    // of "Retry" shows as "RETRY".
                    Text(
                        text = actionText.uppercase(),
                        color = Color.White,
                        fontSize = MaterialTheme.typography.button.fontSize,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}

@Composable
fun CommonMultiStateErrorViewCompose() {
    // No actionText is given, so the error view has no button, only the image, title and subtitle.
    ComposableInfoWithActionModeView(
        imageRes = R.drawable.page_error,
        title = stringResource(id = R.string.login_error_screen),
        subtitle = stringResource(id = R.string.try_later),
        modifier = Modifier.testTag("error_view")
    )
}
