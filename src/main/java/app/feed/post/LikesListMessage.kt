package app.feed.post

import androidx.annotation.StringRes
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** The size of one liker's avatar in a post's likes row, as in the likes list. */
val LikeAvatarSize = 40.dp

/** Tells the member why the likes are not listed. */
@Composable
fun LikesListMessage(@StringRes message: Int) {
    Text(text = stringResource(id = message), style = MaterialTheme.typography.body1)
}
