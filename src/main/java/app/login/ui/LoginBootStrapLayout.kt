/*
 * Draws the login bootstrap screen: a full-screen cropped background image over black, three
 * centred bold lines of text, and a bottom status line whose text comes from a string resource id
 * on StatusViewModel. The view model's isDone flag sets the status text's opacity and decides
 * whether a progress bar is shown. isBusy is passed to appClickable along with onContentClicked on
 * the background image. Box stacks its children in declaration order, so later children draw over
 * the image.
 */
package app.login.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.ui.StatusViewModel
import app.ui.modifier.appClickable
import com.weldatra.advodroid.util.getDimen
import com.weldatra.dig.android.googleplay.R

@Composable
fun LoginBootStrapLayout(
    bootstrapDataModel: StatusViewModel,
    onContentClicked: () -> Unit
) {
    // The black background lies beneath the image, and every later child is aligned against this
    // full-size Box.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {

        // The image fills the screen and carries the click handler, so it is the tap surface; Crop
        // scales it to cover the whole Box and trims any overflow.
        Image(
            painter = painterResource(R.drawable.login_background),
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize()
                .appClickable(bootstrapDataModel.isBusy) { onContentClicked() },
            contentScale = ContentScale.Crop
        )

        // The three lines are centred as one block in the middle of the screen.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                stringResource(R.string.stay_connected),

                color = colorResource(R.color.color_login_primary),
                fontSize = MaterialTheme.typography.h5.fontSize,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.SansSerif,
                textAlign = TextAlign.Center
            )
            // This line and the next are spaced from the line above by standard_padding, while the
            // first line has no top padding.
            Text(
                stringResource(R.string.keep_informed),
                modifier = Modifier.padding(top = getDimen(R.dimen.standard_padding)),
                color = colorResource(R.color.color_login_primary),
                fontSize = MaterialTheme.typography.h5.fontSize,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.SansSerif,
                textAlign = TextAlign.Center
            )
            Text(
                stringResource(R.string.be_supported),
                modifier = Modifier.padding(top = getDimen(R.dimen.standard_padding)),
                color = colorResource(R.color.color_login_primary),
                fontSize = MaterialTheme.typography.h5.fontSize,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.SansSerif,
                textAlign = TextAlign.Center
            )
        }
        // The status text is uppercased and drawn at 0.2 alpha until isDone is true, then at full
        // opacity.
        Text(
            text = stringResource(bootstrapDataModel.awesomeness).uppercase(),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = getDimen(R.dimen.double_padding)),
            color = Color.White.copy(alpha = if (!bootstrapDataModel.isDone) .2f else 1f),
            style = MaterialTheme.typography.subtitle2
        )

        // The bar exists only while isDone is false, so it goes away when the status text becomes
        // opaque; it shares bottom-centre alignment with that text but uses micro_padding instead
        // of double_padding.
        if (!bootstrapDataModel.isDone) LinearProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(bottom = getDimen(R.dimen.micro_padding)),
            color = colorResource(R.color.color_login_primary)
        )
    }

}
