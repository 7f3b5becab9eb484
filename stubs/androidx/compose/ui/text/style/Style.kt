// Stand-in for Jetpack Compose UI text styles (not served as a jar): only the members this project calls.
package androidx.compose.ui.text.style

enum class TextAlign {
    Left, Right, Center, Justify, Start, End;
}

class TextDecoration private constructor(private val name: String) {
    override fun toString() = name

    companion object {
        val None = TextDecoration("None")
        val Underline = TextDecoration("Underline")
        val LineThrough = TextDecoration("LineThrough")
    }
}

enum class TextOverflow { Clip, Ellipsis, Visible }
