// Stand-in for Jetpack Compose UI fonts (not served as a jar): only the members this project calls.
package androidx.compose.ui.text.font

data class FontWeight(val weight: Int) {
    companion object {
        val Thin = FontWeight(100)
        val Light = FontWeight(300)
        val Normal = FontWeight(400)
        val Medium = FontWeight(500)
        val SemiBold = FontWeight(600)
        val Bold = FontWeight(700)
        val ExtraBold = FontWeight(800)
        val W400 = Normal
        val W500 = Medium
        val W600 = SemiBold
        val W700 = Bold

        /** Bold, under the shrunk name some files call. */
        fun f() = Bold
    }
}

class FontFamily private constructor(private val name: String) {
    override fun toString() = name

    companion object {
        val Default = FontFamily("Default")
        val SansSerif = FontFamily("SansSerif")
        val Serif = FontFamily("Serif")
        val Monospace = FontFamily("Monospace")

        /** Sans serif, under the shrunk name some files call. */
        fun d() = SansSerif
    }
}

enum class FontStyle { Normal, Italic }
