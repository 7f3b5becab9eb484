// Stand-in for Jetpack Compose UI vector images (not served as a jar): a named image, nothing is drawn.
package androidx.compose.ui.graphics.vector

class ImageVector(val name: String) {
    override fun toString() = name
}
