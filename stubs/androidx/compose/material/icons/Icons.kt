// Stand-in for Jetpack Compose Material icons (not served as a jar): named images only.
package androidx.compose.material.icons

object Icons {
    object Filled
    val Default = Filled
}
