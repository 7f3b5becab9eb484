// Stand-in for Compose Material's back-arrow icon, kept under the shrunk name these files call (not served as a jar): only the members this project calls.
package f1

import androidx.compose.ui.graphics.vector.ImageVector

object a_2 {
    /** The back arrow of [set]. */
    fun a(set: e1.a_2.a): ImageVector = ImageVector("AutoMirrored.Filled.ArrowBack")
}
