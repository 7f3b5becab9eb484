/*
 * Lays out one settings row with the title at the start and a switch at the end, both centered
 * vertically. The row keeps no state of its own: the switch shows whatever checked the caller
 * passes, so the caller must feed the reported value back for the switch to move.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.weldatra.advodroid.util.getDimen
import com.weldatra.dig.android.googleplay.R

/** A settings row with a title and a switch; a tap on the switch reports the new state. */
@Composable
fun ToggleSettingItem(title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // SpaceBetween pushes the title and the switch to opposite edges; vertical and horizontal
    // padding come from separate dimensions.
    Row(
        modifier = Modifier.fillMaxWidth()
            .padding(vertical = getDimen(R.dimen.medium_upper_over_padding))
            .padding(horizontal = getDimen(R.dimen.standard_padding)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = title, fontSize = 16.sp)
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}
