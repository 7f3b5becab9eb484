// Stand-in for Compose font types under their shrunk names (not served as a jar): only the members this project calls.
package b3

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/** Font weights. */
interface a0_2 {
    companion object b {
        fun f(): FontWeight = FontWeight.Bold
        fun b(): FontWeight = FontWeight.Medium
        fun e(): FontWeight = FontWeight.Normal
    }
}

/** Font families. */
interface l_2 {
    companion object a {
        fun d(): FontFamily = FontFamily.SansSerif
    }
}
