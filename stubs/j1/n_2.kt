// Stand-in for Compose Material's ripple factory, kept under the shrunk name these files call (not served as a jar): only the members this project calls.
package j1

import androidx.compose.foundation.Indication
import androidx.compose.material.ripple.rememberRipple

object n_2 {
    /** A ripple indication, bounded to the element or not; the stand-in draws nothing. */
    fun e(bounded: Boolean, alpha: Float): Indication = rememberRipple(bounded)
}
