// Stand-in for the Compose modifier and alignment types under their shrunk names (not served as a jar): only the members this project calls; nothing is laid out.
package w1

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** A modifier that can also be aligned within its parent. */
interface g_2 : Modifier {
    fun c(alignment: Alignment.Horizontal): g_2 = this

    companion object {
        /** The empty modifier. */
        val x: g_2 = object : g_2 {
            override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R = initial
        }
    }
}

/** Alignments. */
interface b_2 {
    /** Centred, across a column or along a row (the files call it in both places). */
    interface Centered : Alignment.Horizontal, Alignment.Vertical

    companion object a {
        fun g(): Centered = object : Centered {
            override fun toString() = "Center"
        }
    }
}
