// Stand-in for Compose foundation's clickable modifier, kept under the shrunk name these files call (not served as a jar): only the members this project calls.
package r0

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import w1.g_2

object l_2 {
    /** The modifier made clickable: onClick runs on a tap while enabled. */
    fun c(
        modifier: g_2,
        interactionSource: MutableInteractionSource,
        indication: Indication?,
        enabled: Boolean,
        onClick: () -> Unit,
    ): g_2 {
        val clickable = modifier.clickable(interactionSource, indication, enabled, onClick = onClick)
        return object : g_2 {
            override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R =
                clickable.foldIn(initial, operation)
        }
    }
}
