/*
 * Builds the program background as a Drawable, emitted through a Single. A cached flag chooses the
 * custom or default image for the current program. If no image is found, a flat background color
 * is used instead. When the header gradient feature is on, a translucent gradient of that color is
 * laid over the image.
 */
package app.drawable

import app.ui.login2.AvatarColors
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import com.weldatra.advodroid.cache.CacheManager
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import app.injection.CacheFileUtil
import app.injection.ProgramStatePreferences

class BackgroundDrawableLoader {
    fun loadBackgroundDrawable(context: Context): Single<Drawable> {
        // Single.create defers all lookups until subscription, and each subscriber repeats them on
        // whatever scheduler the caller applies.
        return Single.create(SingleOnSubscribe { e -> emitBackgroundDrawable(context, e) })
    }

    companion object {
        private fun emitBackgroundDrawable(context: Context, e: SingleEmitter<Drawable>) {
            var backgroundDrawable: Drawable?
            backgroundDrawable = if (CacheManager.instance.programDataCacheManager.isCustomBackground()) {
                CacheFileUtil.getCustomBackgroundDrawable(context, ProgramStatePreferences.currentProgramId)
            } else {
                CacheFileUtil.getDefaultBackgroundDrawable(context, ProgramStatePreferences.currentProgramId)
            }
            val color =
                CacheFileUtil.getBackgroundColor(context)
            // A missing image falls back to a solid ColorDrawable, and in that case the gradient
            // is never added.
            if (backgroundDrawable == null) {
                backgroundDrawable = ColorDrawable(color)
            } else if (CacheManager.instance.featureFlagCacheManager.isHeaderGradientEnabled()) {
                val gradientDrawable = GradientDrawable()
                // Both stops use the background color, passed through withAlpha with 0.7 for the
                // first stop and 0.5 for the last.
                gradientDrawable.setColors(intArrayOf(AvatarColors.withAlpha(color, 0.7f), AvatarColors.withAlpha(color, 0.5f)))
                gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                // LayerDrawable draws later layers on top, so the gradient covers the image.
                backgroundDrawable = LayerDrawable(arrayOf(backgroundDrawable, gradientDrawable))
            }
            // Skips delivery when the subscriber has already disposed.
            if (!e.isDisposed) {
                e.onSuccess(backgroundDrawable)
            }
        }
    }
}
