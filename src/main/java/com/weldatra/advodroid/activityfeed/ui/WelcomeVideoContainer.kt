/*
 * Draws a welcome-video card: a cropped, rounded thumbnail with a play icon layered over its
 * center, then an optional title, an optional description and a full-width button. The thumbnail
 * and the button trigger different actions: tapping the image calls the caller's onCardClicked,
 * while the button calls acknowledgeWelcomeVideo on the card model. All text and the image come
 * from the card model's feed, and the button's background comes from the brand color that
 * CacheFileUtil returns for the current context.
 */
package com.weldatra.advodroid.activityfeed.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.injection.CacheFileUtil
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.weldatra.advodroid.util.getDimen
import com.weldatra.dig.android.googleplay.R
import feed2.WelcomeVideoCardDataModel

@Composable
fun WelcomeVideoContainer(cardModel: WelcomeVideoCardDataModel, onCardClicked: () -> Unit) {
    // The context is read once and reused by the image request, the button's acknowledge call and
    // the brand-color lookup.
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth()) {
        // Children of the Box are stacked in order, so the Icon declared after the image is drawn
        // on top of it.
        Box {
            // aspectRatio(1.77f) sets height as width divided by 1.77, so a 354dp-wide card gets a
            // 200dp-tall image, and Crop fills that frame by trimming the overflow.
            AsyncImage(
                model = ImageRequest.Builder(context).data(cardModel.feed.backgroundImageUrl).build(),
                contentDescription = cardModel.feed.attributes.sourceImageAlt,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.77f)
                    .clip(RoundedCornerShape(getDimen(R.dimen.mini_padding)))
                    .clickable {
                        onCardClicked()
                    },
                contentScale = ContentScale.Crop
            )
            // The icon is fixed at 70dp and centered over the image whatever the card's width.
            Icon(
                painter = painterResource(id = R.drawable.ic_play_circle_outline),
                contentDescription = stringResource(R.string.video),
                Modifier
                    .size(70.dp)
                    .align(Alignment.Center),
                tint = Color.White
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(getDimen(R.dimen.standard_padding))
        ) {
            // takeIf with isNotBlank drops null, empty and whitespace-only titles, so no empty
            // Text or its padding is laid out.
            cardModel.feed.title?.takeIf {
                it.isNotBlank()
            }?.let { title ->
                Text(
                    text = title,
                    modifier = Modifier.padding(
                        top = getDimen(R.dimen.half_padding),
                        bottom = getDimen(R.dimen.half_padding)
                    ),
                    style = MaterialTheme.typography.h6,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
            }
            // Same rule as the title; the description alone uses a fixed 16dp bottom gap before
            // the button.
            cardModel.feed.description?.takeIf {
                it.isNotBlank()
            }?.let { description ->
                Text(
                    text = description,
                    modifier = Modifier.padding(
                        top = getDimen(R.dimen.half_padding),
                        bottom = 16.dp
                    ),
                    style = MaterialTheme.typography.body1,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
            }
            // Elevation is removed and the background is built with Color(Int), which reads the
            // stored brand value as an ARGB color.
            Button(
                onClick = {
                    cardModel.acknowledgeWelcomeVideo(context)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(getDimen(R.dimen.feed_card_button_height)),
                elevation = null,
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(CacheFileUtil.getBrandColor(context)),
                    contentColor = MaterialTheme.colors.primary
                )
            ) {
                // Only a null section falls back to the confirm string; an empty section string
                // gives an empty label. The explicit white color overrides the button's
                // contentColor.
                Text(
                    text = cardModel.section ?: stringResource(id = R.string.confirm),
                    color = colorResource(id = R.color.white),
                    fontSize = MaterialTheme.typography.caption.fontSize,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}
