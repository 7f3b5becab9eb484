// Stand-in for Compose foundation's Arrangement under its shrunk name (not served as a jar): only the members this project calls.
package u0

import androidx.compose.foundation.layout.Arrangement

object c_2 {
    /** The arrangement that puts children one after another from the top. */
    @JvmStatic
    fun b(): Arrangement.Vertical = Arrangement.Top
}
