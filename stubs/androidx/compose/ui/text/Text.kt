// Stand-in for Jetpack Compose UI text (not served as a jar): styles and annotated strings as plain values, only the members this project calls; nothing is laid out.
package androidx.compose.ui.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

data class SpanStyle(
    val color: Color = Color.Unspecified,
    val fontSize: TextUnit = TextUnit.Unspecified,
    val fontWeight: FontWeight? = null,
    val fontStyle: FontStyle? = null,
    val fontFamily: FontFamily? = null,
    val letterSpacing: TextUnit = TextUnit.Unspecified,
    val textDecoration: TextDecoration? = null,
)

data class TextStyle(
    val color: Color = Color.Unspecified,
    val fontSize: TextUnit = TextUnit.Unspecified,
    val fontWeight: FontWeight? = null,
    val fontStyle: FontStyle? = null,
    val fontFamily: FontFamily? = null,
    val letterSpacing: TextUnit = TextUnit.Unspecified,
    val textDecoration: TextDecoration? = null,
    val textAlign: TextAlign? = null,
    val lineHeight: TextUnit = TextUnit.Unspecified,
) {
    fun toSpanStyle() = SpanStyle(color, fontSize, fontWeight, fontStyle, fontFamily, letterSpacing, textDecoration)

    companion object {
        val Default = TextStyle()
    }
}

/** Text with style ranges and tagged string annotations. */
class AnnotatedString internal constructor(
    val text: String,
    val spanStyles: List<Range<SpanStyle>>,
    private val annotations: List<Range<String>>,
) : CharSequence by text {

    constructor(text: String) : this(text, emptyList(), emptyList())

    data class Range<T>(val item: T, val start: Int, val end: Int, val tag: String = "")

    /** The annotations of the tag whose range meets the range from start to end. */
    fun getStringAnnotations(tag: String, start: Int, end: Int): List<Range<String>> =
        annotations.filter { it.tag == tag && it.start <= end && start < it.end }

    fun getStringAnnotations(start: Int, end: Int): List<Range<String>> =
        annotations.filter { it.start <= end && start < it.end }

    override fun toString() = text

    class Builder {
        private val text = StringBuilder()
        private val styles = ArrayList<Range<SpanStyle>>()
        private val annotations = ArrayList<Range<String>>()

        /** Open style and annotation ranges, each closed by pop at the length reached then. */
        private val open = ArrayList<Pair<Boolean, Int>>()
        private val openStyles = ArrayList<Pair<SpanStyle, Int>>()
        private val openAnnotations = ArrayList<Pair<Pair<String, String>, Int>>()

        val length: Int get() = text.length

        fun append(text: String) {
            this.text.append(text)
        }

        fun append(char: Char) {
            text.append(char)
        }

        fun append(text: AnnotatedString) {
            val offset = this.text.length
            this.text.append(text.text)
            text.spanStyles.forEach { styles.add(it.copy(start = it.start + offset, end = it.end + offset)) }
            text.annotations.forEach { annotations.add(it.copy(start = it.start + offset, end = it.end + offset)) }
        }

        fun addStyle(style: SpanStyle, start: Int, end: Int) {
            styles.add(Range(style, start, end))
        }

        fun addStringAnnotation(tag: String, annotation: String, start: Int, end: Int) {
            annotations.add(Range(annotation, start, end, tag))
        }

        fun pushStyle(style: SpanStyle): Int {
            openStyles.add(style to text.length)
            open.add(true to openStyles.size - 1)
            return open.size - 1
        }

        fun pushStringAnnotation(tag: String, annotation: String): Int {
            openAnnotations.add((tag to annotation) to text.length)
            open.add(false to openAnnotations.size - 1)
            return open.size - 1
        }

        fun pop() {
            // Popping with nothing open throws IndexOutOfBoundsException here, unlike Compose's
            // builder, which throws IllegalStateException ("Nothing to pop.").
            val (isStyle, _) = open.removeAt(open.size - 1)
            if (isStyle) {
                val (style, start) = openStyles.removeAt(openStyles.size - 1)
                styles.add(Range(style, start, text.length))
            } else {
                val (tagged, start) = openAnnotations.removeAt(openAnnotations.size - 1)
                annotations.add(Range(tagged.second, start, text.length, tagged.first))
            }
        }

        fun toAnnotatedString(): AnnotatedString {
            while (open.isNotEmpty()) pop()
            return AnnotatedString(text.toString(), styles.toList(), annotations.toList())
        }
    }
}

inline fun buildAnnotatedString(builder: AnnotatedString.Builder.() -> Unit): AnnotatedString =
    AnnotatedString.Builder().apply(builder).toAnnotatedString()

inline fun <R : Any> AnnotatedString.Builder.withStyle(style: SpanStyle, block: AnnotatedString.Builder.() -> R): R {
    pushStyle(style)
    try {
        return block()
    } finally {
        pop()
    }
}

/** The result of laying out a text; the stand-in lays nothing out, so none is ever made by it. */
class TextLayoutResult(
    val lineCount: Int,
    val hasVisualOverflow: Boolean,
    private val lineEnds: IntArray,
) {
    /**
     * The visibleEnd argument is ignored in this stub, so the stored end is returned either way,
     * unlike Compose, where visibleEnd = true leaves trailing whitespace and line feeds out of the
     * returned offset.
     */
    fun getLineEnd(lineIndex: Int, visibleEnd: Boolean = false): Int = lineEnds[lineIndex]
}
