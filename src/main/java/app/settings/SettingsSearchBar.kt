/*
 * Renders the settings search entry as a full-width white row of gray placeholder text, and passes
 * each tap on the row to the caller's onClick.
 */
package app.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.weldatra.advodroid.util.getDimen
import com.weldatra.dig.android.googleplay.R

/** The search field atop the settings: a tap opens the settings search. */
@Composable
fun SettingsSearchBar(onClick: () -> Unit) {
    // clickable comes before padding in the chain, so the padded margin around the text also takes
    // taps.
    Row(
        modifier = Modifier.fillMaxWidth()
            .background(Color.White)
            .clickable { onClick() }
            .padding(getDimen(R.dimen.medium_padding))
    ) {
        Text(text = stringResource(R.string.search), color = Color.Gray, fontSize = 16.sp)
    }
}
