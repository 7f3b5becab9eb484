// Stand-in for Jetpack Compose UI focus (not served as a jar): only the members this project calls; nothing takes focus.
package androidx.compose.ui.focus

import androidx.compose.ui.Modifier

interface FocusState {
    val isFocused: Boolean
}

/** Nothing takes focus here, so the callback never runs. */
fun Modifier.onFocusChanged(onFocusChanged: (FocusState) -> Unit): Modifier = this
