// Stand-in for Compose UI resource readers under their shrunk names (not served as a jar): only the members this project calls.
package t2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

/** Reads a string resource. */
object h_2 {
    @Composable
    fun a(id: Int): String = stringResource(id)

    /** The same, in the compiled form that passes the composer along. */
    fun a(id: Int, k: k1.k_2, changed: Int): String = stringResource(id)
}

/** Reads a colour resource. */
object b_2 {
    @Composable
    fun a(id: Int): Color = colorResource(id)
}
