/*
 * Two clickable modifiers that differ only in the press feedback they draw, each built inside
 * composed so it can remember state per element.
 */
package com.weldatra.advodroid.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Clickable with an unbounded ripple, drawn past the element's bounds.
 */
fun Modifier.borderlessClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier = composed {
    // The remember call needs a composition, hence composed; each element keeps one interaction
    // source across recompositions for its ripple to follow.
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = rememberRipple(bounded = false),
        enabled = enabled,
        onClick = onClick,
    )
}

/**
 * Clickable with no ripple at all.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    // With no enabled parameter passed, clickable keeps its default of enabled.
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick,
    )
}
