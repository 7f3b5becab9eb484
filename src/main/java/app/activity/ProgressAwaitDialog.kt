package app.activity

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * Blocking progress dialog; both back press and outside taps are disabled, so the callback is
 * never meant to act.
 */
@Composable
fun ProgressAwaitDialog() {
  // The user cannot dismiss the dialog; it goes away only when removed from composition.
  Dialog(
    onDismissRequest = { },
    properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
  ) {
    // Draws the shared awaiting card.
    ProgressAwaitSingletons.content()
  }
}
