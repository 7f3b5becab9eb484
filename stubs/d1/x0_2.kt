// Stand-in for Compose Material's Icon, kept under the shrunk name these files call (not served as a jar): only the members this project calls; nothing is drawn.
package d1

import androidx.compose.ui.graphics.vector.ImageVector
import k1.k_2

object x0_2 {
    /** Shows [imageVector] tinted with [tint], described by [contentDescription]. */
    fun b(
        imageVector: ImageVector,
        contentDescription: String?,
        modifier: Any?,
        tint: Long,
        k: k_2,
        changed: Int,
        defaults: Int,
    ) {}
}
