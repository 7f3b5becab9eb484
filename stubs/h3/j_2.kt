// Stand-in for the Compose text alignment type under its shrunk name (not served as a jar): only the members this project calls.
package h3

import androidx.compose.ui.text.style.TextAlign

interface j_2 {
    companion object b {
        fun a(): TextAlign = TextAlign.Center
    }
}
