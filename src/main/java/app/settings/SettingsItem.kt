/*
 * One menu entry: string and drawable resource ids, a visibility flag that defaults to visible,
 * and the action run on tap.
 */
package app.settings

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.weldatra.dig.android.googleplay.R

data class SettingsItem(
    @StringRes val titleResource: Int,
    @DrawableRes val iconResource: Int = R.drawable.ic_vector_profile,
    val isVisible: Boolean = true,
    val onClick: () -> Unit
)
