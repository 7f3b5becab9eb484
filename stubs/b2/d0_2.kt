// Stand-in for Compose UI's Color, kept under the shrunk name these files call (not served as a jar): only the members this project calls; colours are packed longs (ARGB in the high 32 bits).
package b2

class d0_2 {
    companion object b {
        /** Opaque black. */
        fun a(): Long = 0xFF000000L shl 32

        /** Fully transparent. */
        fun f(): Long = 0L

        /** Opaque white, as the Color the modifiers take. */
        fun h(): androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color.White

        /** Grey, for secondary text. */
        fun c(): androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color.Gray

        /** Dark grey, for progress indicators. */
        fun d(): androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color.DarkGray
    }
}
