/*
 * Holds a composable that shows the launcher icon centred in a full-size column, pushed down by 16
 * dp of top padding.
 */
package app.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weldatra.dig.android.googleplay.R

object LauncherSingletons {
  /**
   * Stored as a lambda value, so callers invoke it as content(). The image has a null content
   * description, so accessibility services treat it as decorative.
   */
  val content: (@Composable () -> Unit) = {
    Column(
      modifier =
        Modifier
          .fillMaxSize()
          .padding(top = 16.dp),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Image(
        painterResource(R.drawable.ic_launcher),
        contentDescription = null,
      )
    }
  }
}
