// Stand-in for Compose foundation's interaction source factory, kept under the shrunk name these files call (not served as a jar): only the members this project calls.
package t0

import androidx.compose.foundation.interaction.MutableInteractionSource

object l_2 {
    /** A new interaction source. */
    fun a(): MutableInteractionSource = MutableInteractionSource()
}
