// Stand-in for Jetpack Compose UI painters (not served as a jar): a painter keeps what it would paint, nothing is drawn.
package androidx.compose.ui.graphics.painter

import android.graphics.drawable.Drawable

abstract class Painter

class ResourcePainter(val id: Int, val drawable: Drawable?) : Painter()
