// Stand-in for Compose Material text and theme under their shrunk names (not served as a jar): only the members this project calls; the text is kept, nothing is drawn.
package d1

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/** Text. */
object q2_2 {
    @Composable
    fun c(text: String, modifier: Modifier, style: TextStyle, color: Color, textAlign: TextAlign) {
        Text(text = text, modifier = modifier, style = style, color = color, textAlign = textAlign)
    }
}

/** The theme. */
interface b1_2 {
    class Styles internal constructor() {
        fun d(): TextStyle = MaterialTheme.typography.body1
    }

    companion object a {
        fun c(): Styles = Styles()
    }
}
