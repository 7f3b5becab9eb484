/*
 * Supplies the screen content: surfaceLambda draws a theme-coloured Surface whose content is
 * columnLambda, which centres CameraPreview horizontally in a Column.
 */
package app.qrcode

import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Internal composables for "QR CODE SCANNER" screen.
 */
object QrCodeScannerComposables {
  /**
   * columnLambda is read only when this lambda runs, after the object is initialised, so its later
   * declaration does not leave it null here.
   */
  internal val surfaceLambda: @Composable () -> Unit = {
    Surface(
      color = MaterialTheme.colors.surface,
      content = columnLambda
    )
  }

  internal val columnLambda: @Composable () -> Unit = {
    Column(
      modifier = Modifier, horizontalAlignment = Alignment.CenterHorizontally
    ) {
      CameraPreview()
    }
  }
}
