/*
 * Keeps a close button's label as a single composable lambda, built once and passed as the row
 * content of a button.
 */
package app.hilt

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.weldatra.advodroid.util.getStandardPadding
import com.weldatra.dig.android.googleplay.R

object QrShareSheetSingletons {

    /**
     * uppercase() uses the invariant locale, so capitalization does not change with the device
     * language; the text is always black rather than taken from the theme.
     */
    val CloseButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.close).uppercase(),
            modifier = Modifier.padding(horizontal = getStandardPadding()),
            color = Color.Black,
            style = MaterialTheme.typography.subtitle1
        )
    }
}
