package app.ui.login2

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/**
 * Makes an icon or label run the action when tapped.
 */
fun Modifier.actionClickable(onClick: () -> Unit): Modifier = clickable(onClick = onClick)
