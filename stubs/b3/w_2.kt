// Stand-in for Compose's font style under its shrunk name (not served as a jar): only the members this project calls.
package b3

import androidx.compose.ui.text.font.FontStyle

interface w_2 {
    companion object b {
        fun a(): FontStyle = FontStyle.Italic
    }
}
