// Stand-in for Compose UI's content scale under its shrunk name (not served as a jar): only the members this project calls.
package o2

import androidx.compose.ui.layout.ContentScale

interface f_2 {
    companion object a {
        fun a(): ContentScale = ContentScale.Crop
    }
}
