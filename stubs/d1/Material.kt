// Stand-in for Compose Material text and theme under their shrunk names (not served as a jar): only the members this project calls; the text is kept, nothing is drawn.
package d1

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

/** Text. */
object q2_2 {
    @Composable
    fun c(
        text: String,
        modifier: Modifier,
        style: TextStyle,
        color: Color,
        textAlign: TextAlign? = null,
        fontStyle: FontStyle? = null,
        fontWeight: FontWeight? = null,
        overflow: TextOverflow = TextOverflow.Clip,
        maxLines: Int = Int.MAX_VALUE,
    ) {
        Text(text = text, modifier = modifier, style = style, color = color, textAlign = textAlign,
            fontStyle = fontStyle, fontWeight = fontWeight, overflow = overflow, maxLines = maxLines)
    }
}

/** The theme. */
interface b1_2 {
    class Styles internal constructor() {
        fun d(): TextStyle = MaterialTheme.typography.body1
        fun g(): TextStyle = MaterialTheme.typography.subtitle2
    }

    companion object a {
        fun c(): Styles = Styles()
    }
}
