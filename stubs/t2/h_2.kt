// Stand-in for Compose UI's stringResource, kept under the shrunk name these files call (not served as a jar): only the members this project calls.
package t2

import androidx.compose.ui.res.stringResource
import k1.k_2

object h_2 {
    /** The string resource [id], read through the composition's context. */
    fun a(id: Int, k: k_2, changed: Int): String = stringResource(id)
}
