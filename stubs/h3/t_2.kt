// Stand-in for the Compose text overflow type under its shrunk name (not served as a jar): only the members this project calls.
package h3

import androidx.compose.ui.text.style.TextOverflow

interface t_2 {
    companion object a {
        fun b(): TextOverflow = TextOverflow.Ellipsis
    }
}
