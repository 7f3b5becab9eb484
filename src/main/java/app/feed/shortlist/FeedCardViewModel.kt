/*
 * Holds a feed item's title and description as observable properties, plus two static helpers that
 * style a card's title and image from the model's feed. FeedItemMapper fills title and description
 * through the setters, and each setter fires its own property change. updateFromFeed instead
 * copies both values straight from the feed. The image helper chooses between a remote image, a
 * message icon on a colored background, and an empty placeholder, based on publication state and
 * feed type.
 */
package app.feed.shortlist

import android.widget.ImageView
import android.widget.TextView
import android.graphics.Color
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.glide.ImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.util.ConnectivityUtil
import com.weldatra.dig.android.googleplay.R
import app.ui.login2.AvatarColors
import java.util.Random

class FeedCardViewModel : BaseObservable() {
    @get:Bindable
    var title: String? = null
        set(title) {
            field = title
            notifyPropertyChanged(169)
        }

    @get:Bindable
    var description: String? = null
        set(description) {
            field = description
            notifyPropertyChanged(48)
        }

    var feed: Feed? = null

    fun updateFromFeed() {
        title = feed?.title
        description = feed?.description
        // Both setters have already notified their own fields; notifyChange also marks every
        // bindable property as changed. A null feed leaves title and description null.
        notifyChange()
    }

    fun setLabelKey(labelKey: String) {}

    companion object FeedCardBindings {
        @Suppress("UNUSED")
        @JvmStatic
        fun applyAllCapsTitle(shortListTitle: TextView, model: FeedCardViewModel) {
            // The title is upper-cased only for "content_message" feeds (case-insensitive); every
            // other type, and a null feed, turns all-caps off.
            shortListTitle.isAllCaps = "content_message".equals(model.feed?.type, ignoreCase = true)
        }

        @Suppress("UNUSED")
        @JvmStatic
        fun applyShortListImage(shortListImage: ImageView, model: FeedCardViewModel) {
            val context = shortListImage.context

            // Clearing first cancels any pending Glide request on this view, so an older load
            // cannot land over the image set below.
            Glide.with(shortListImage)
                .clear(shortListImage)

            // No branch below hides the view, so it always ends up visible.
            shortListImage.visibility = View.VISIBLE

            val publicationState = model.feed?.attributes?.publicationState
            // display image for draft items as well
            if ("draft_in_progress".equals(publicationState, ignoreCase = true)) {
                val imageUrl = model.feed?.attributes?.backgroundImageUrl
                ImageLoader.load(context, imageUrl)
                    .placeholder(R.color.article_card_overlay)
                    .transform(RoundedCorners(10))
                    .error(R.drawable.empty_shortlist_image_drawable)
                    .into(shortListImage)
                // message card handling
                if ("content_message".equals(model.feed?.type, ignoreCase = true)) {
                    val borderColor = model.feed?.attributes?.borderColor
                    if (borderColor.isNullOrBlank()) {
                        // Seeding with the current time gives a varying color, but two calls
                        // within the same millisecond get the same seed and the same color.
                        val rand = Random(System.currentTimeMillis())
                        val color = AvatarColors.randomColor(rand, WeldaTraApplication.getInstance())
                        shortListImage.setBackgroundColor(color)
                    } else {
                        // Color.parseColor throws IllegalArgumentException for strings it cannot
                        // parse, such as "#12". That case falls back to the same random-color path
                        // as a blank border color.
                        val color = try {
                            Color.parseColor(borderColor)
                        } catch (e: IllegalArgumentException) {
                            AvatarColors.randomColor(Random(System.currentTimeMillis()), WeldaTraApplication.getInstance())
                        }
                        shortListImage.setBackgroundColor(color)
                    }
                    shortListImage.setImageResource(R.drawable.message_icon)
                    shortListImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
                }
            } else {
                if ("content_message".equals(model.feed?.type, ignoreCase = true)) {
                    // message card handling
                    val borderColor = model.feed?.attributes?.borderColor
                    if (borderColor.isNullOrBlank()) {
                        val rand = Random(System.currentTimeMillis())
                        val color = AvatarColors.randomColor(rand, WeldaTraApplication.getInstance())
                        shortListImage.setBackgroundColor(color)
                    } else {
                        val color = try {
                            Color.parseColor(borderColor)
                        } catch (e: IllegalArgumentException) {
                            AvatarColors.randomColor(Random(System.currentTimeMillis()), WeldaTraApplication.getInstance())
                        }
                        shortListImage.setBackgroundColor(color)
                    }
                    shortListImage.setImageResource(R.drawable.message_icon)
                    shortListImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
                } else {
                    val imageUrl = model.feed?.attributes?.backgroundImageUrl
                    // Only URLs that pass isValidUrl start a network load. Anything else shows the
                    // empty-shortlist drawable at once.
                    if (ConnectivityUtil.isValidUrl(imageUrl)) {
                        ImageLoader.load(context, imageUrl)
                            .placeholder(R.color.article_card_overlay)
                            .transform(RoundedCorners(10))
                            .error(R.drawable.empty_shortlist_image_drawable)
                            .into(shortListImage)
                    } else {
                        shortListImage.setImageResource(R.drawable.empty_shortlist_image_drawable)
                    }
                }
            }
        }
    }
}
