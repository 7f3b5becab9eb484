package app.text

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/**
 * Text whose links are tappable: a tap on it runs linkTextClickAction. At most maxLine lines,
 * cut as overflow says.
 */
@Composable
fun linkifyText(
    text: String,
    textFont: TextStyle,
    overflow: TextOverflow,
    maxLine: Int,
    linkTextClickAction: () -> Unit
) {
    Text(
        text = text,
        style = textFont,
        overflow = overflow,
        maxLines = maxLine,
        modifier = Modifier.clickable { linkTextClickAction() }
    )
}
