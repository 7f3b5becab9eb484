// Stand-in for Jetpack Compose Material icons (not served as a jar): the icons this project names.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Filled.ArrowBack: ImageVector get() = ImageVector("Filled.ArrowBack")

val Icons.Filled.Search: ImageVector get() = ImageVector("Filled.Search")
