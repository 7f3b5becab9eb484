package app.ui.login2

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier

/**
 * Makes a row run the action when tapped, showing the given indication (e.g. a ripple).
 */
fun Modifier.clickableWithIndication(indication: Indication?, onClick: () -> Unit): Modifier =
    clickable(interactionSource = MutableInteractionSource(), indication = indication, onClick = onClick)
