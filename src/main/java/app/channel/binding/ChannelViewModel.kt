/*
 * Holds bindable state for one channel row and the static adapters that draw its image and its
 * follow and join buttons. Observable setters store the value and then notify the binding by id,
 * while id, description and subtitle change silently. The adapters rebuild icon, tint and text
 * from the passed state on every call. bindFollowButton routes its icon swap through
 * fadeOutThenRun, and both image fallbacks go through applyBackground.
 */
package app.channel.binding

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.BaseObservable
import app.glide.ImageCallback
import app.glide.ImageLoader
import com.weldatra.advodroid.api.model.channels.LandingPageTab
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.util.ui.UIUtil
import com.weldatra.dig.android.googleplay.R
import androidx.core.content.ContextCompat as b_2
import i9.i_2
import i9.z_2
import theme.ThemeUtil

class ChannelViewModel : BaseObservable() {

    // The numbers passed to notifyPropertyChanged are the generated binding property ids

    var title: String? = null
        set(value) {
            // The field is written before notifying, so a view that reads it during the rebind
            // sees the new value; there is no equality check, so reassigning the same value still
            // rebinds.
            field = value
            notifyPropertyChanged(31)
        }

    var isVisible: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(75)
        }

    var imageUrl: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(16)
        }

    var label: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(30)
        }

    /**
     * Plain property with no notify, so changing it does not refresh a bound view by itself; the
     * same holds for description and subtitle.
     */
    var id: String? = null

    var tabs: List<LandingPageTab>? = null
        set(value) {
            field = value
            notifyPropertyChanged(101)
        }

    var isJoined: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(55)
        }

    var position: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(15)
        }

    var description: String? = null

    var subtitle: String? = null

    fun notifyCountChanged(count: Int) {
        notifyPropertyChanged(76)
    }

    companion object {
        @JvmStatic
        fun bindChannelImage(imageView: ImageView, channel: ChannelViewModel?, corner: Int) {
            // A null channel leaves the view as it is; a null or blank imageUrl gets the tinted
            // rounded box at once; otherwise the image loads and the box is used only when loading
            // fails.
            if (channel != null && !channel.imageUrl.isNullOrBlank())
                ImageLoader.load(
                    imageView.context,
                    channel.imageUrl,
                    object : ImageCallback<Drawable?>() {
                        override fun onLoadFailed() {
                            applyBackground(
                                imageView,
                                channel.position,
                                R.drawable.rounded_corner_channel_box
                            )
                        }
                    }).u1(i_2(), z_2(corner)).A0(imageView)
            else if (channel != null)
                applyBackground(imageView, channel.position, R.drawable.rounded_corner_channel_box)
        }

        @JvmStatic
        fun bindFollowButton(view: ImageButton, isFollowing: Boolean) {
            val context = view.context
            val resId = if (isFollowing) R.drawable.ic_check else R.drawable.ic_add
            // The two flags are always opposite, so they never compare equal and the icon swap
            // always goes through the fade.
            fadeOutThenRun(view, !isFollowing, isFollowing) {
                val drawable = b_2.getDrawable(context, resId)
                UIUtil.tintDrawable(drawable, context.getColor(R.color.black))
                view.setImageDrawable(drawable)
            }
        }

        @JvmStatic
        fun bindJoinButton(view: AppCompatButton, isJoined: Boolean) {
            val context = view.context
            val iconRes = if (isJoined) R.drawable.ic_check else R.drawable.ic_add
            val drawable = b_2.getDrawable(context, iconRes)
            val iconColor = context.getColor(if (isJoined) R.color.black else R.color.white)
            // Example: joined gives a black check icon and black text on grey_5; not joined gives
            // a white add icon and white text on the theme primary color.
            val backgroundColorTint =
                if (isJoined) context.getColor(R.color.grey_5) else ThemeUtil.getPrimaryColor(context)
            // Background & icon
            view.setBackgroundTintList(
                ColorStateList.valueOf(
                    backgroundColorTint
                )
            )
            UIUtil.tintDrawable(drawable, iconColor)
            view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            if (isJoined) {
                // The flag is read on every call, so the label follows its current value:
                // following or joined when joined, and the topic or channel join toggle text when
                // not.
                if (CacheManager.instance.featureFlagCacheManager.isChannelsToTopicsEnabled())
                    view.setText(R.string.following)
                else
                    view.setText(R.string.joined)
            } else {
                if (CacheManager.instance.featureFlagCacheManager.isChannelsToTopicsEnabled())
                    view.setText(R.string.topic_detail_join_toggle)
                else
                    view.setText(R.string.channel_detail_join_toggle)
            }

            view.setTextColor(iconColor)
        }

        fun fadeOutThenRun(
            view: View,
            shouldAnimate: Boolean?,
            mustUpdate: Boolean?,
            onComplete: Runnable
        ) {
            // Only an Animation set on the view is cancelled here; a fade started through
            // view.animate() is not touched by this check.
            if (view.animation != null && !view.animation.hasEnded()) {
                view.animation.cancel()
            }

            // Equal states are applied at once, without the fade
            if (shouldAnimate == mustUpdate) {
                // Two nulls count as equal and skip the fade, while one null against a value
                // fades.
                onComplete.run()
                return
            }
            // onComplete runs only after the view reaches zero alpha and before it fades back to
            // 1, so the swap happens while the view is invisible.
            view.animate()
                .alpha(0f)
                .withEndAction {
                    onComplete.run()
                    view.animate().alpha(1f)
                }
        }

        private fun applyBackground(
            view: View,
            color: Int,
            drawableRes: Int,
            alpha: Int = 0
        ) {
            val drawable = b_2.getDrawable(view.context, drawableRes)?.also {
                // mutate gives this drawable its own state, so the tint does not recolor other
                // drawables loaded from the same resource.
                UIUtil.tintDrawable(it.mutate(), color)
            }
            view.background = drawable
            // The default of 0 means keep the drawable's own alpha, not make it transparent.
            if (alpha != 0) {
                view.background.alpha = alpha
            }
        }
    }
}
