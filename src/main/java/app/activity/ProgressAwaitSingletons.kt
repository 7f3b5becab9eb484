/*
 * Holds the body of the progress dialog: a white rounded card spanning the width, with a grey
 * spinner and waiting text side by side. Paddings and corner radius come from dimension resources
 * through getDimen, while the text size is fixed at 14 sp. ProgressAwaitDialog shows this content
 * inside a dialog the user cannot dismiss.
 */
package app.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldatra.advodroid.util.getDimen
import com.weldatra.dig.android.googleplay.R

internal object ProgressAwaitSingletons {
  /**
   * Padding is applied before background, so the horizontal padding leaves a gap outside the white
   * card rather than inside it. Vertical padding is zero, so the card's height comes only from the
   * row.
   */
  val content: (@Composable () -> Unit) = {
    Box(
      modifier =
        Modifier
          .fillMaxWidth()
          .padding(
            horizontal = getDimen(R.dimen.standard_padding),
            vertical = 0.dp,
          )
          .background(
            color = Color.White,
            shape = RoundedCornerShape(getDimen(R.dimen.half_padding)),
          ),
      contentAlignment = Alignment.Center,
    ) {
      // The inner padding and the gap between spinner and text both use standard_padding.
      Row(
        modifier = Modifier.padding(getDimen(R.dimen.standard_padding)),
        horizontalArrangement = Arrangement.spacedBy(getDimen(R.dimen.standard_padding)),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        CircularProgressIndicator(color = colorResource(id = R.color.grey_30))
        Text(
          text = stringResource(id = R.string.awaiting_awesomeness),
          color = colorResource(id = R.color.grey_30),
          fontSize = 14.sp,
        )
      }
    }
  }
}
