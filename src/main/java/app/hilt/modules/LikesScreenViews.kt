/*
 * Shows a Compose list of the users who reacted with a like, one row per
 * ReactionLikeCardDataModel. LikesListLayout reads the likes and the list state from a State
 * holder and draws each entry with LikesListItem inside a LazyColumn. When the last row is
 * composed, it calls fetchLikes for the next page, unless the state is PAGINATION_EXHAUST. In each
 * row, tapping the row or the avatar calls onUserClicked with that row's model.
 */
package app.hilt.modules

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import assistant.ui.ProfileAvatar
import com.weldatra.advodroid.contentlists.LikesListViewModel.ContentListState
import com.weldatra.advodroid.contentlists.LikesListViewModel.LikesState
import com.weldatra.advodroid.util.ProfileUtils
import com.weldatra.advodroid.util.getDimen
import com.weldatra.dig.android.googleplay.R
import app.feed3.ReactionLikeCardDataModel

@Composable
fun LikesListItem(
    model: ReactionLikeCardDataModel,
    onUserClicked: (ReactionLikeCardDataModel) -> Unit
) {
    // Remembered so the same source survives recomposition; the clickable uses it to drive the
    // bounded ripple for this row.
    val interactionSource = remember { MutableInteractionSource() }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = rememberRipple(bounded = true),
                onClick = { onUserClicked(model) }
            )
            .padding(getDimen(R.dimen.standard_padding))
    ) {
        // Constraint references that the avatar and the two text lines link to below.
        val (
            avatar,
            username,
            location
        ) = createRefs()

        val context = LocalContext.current

        ProfileAvatar(
            avatar = ProfileUtils.resolveAvatarImage(context, model.reaction?.userAvatarInfo, null),
            modifier = Modifier
                .width(getDimen(R.dimen.profile_width_like))
                .constrainAs(avatar) {
                    // Linking both the top and the bottom to the parent centres the avatar
                    // vertically in the row.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                },
            onClick = {
                onUserClicked.invoke(model)
            }
        )

        Text(
            text = model.userName.orEmpty(),
            modifier = Modifier.constrainAs(username) {
                // The username starts 16dp after the avatar's end edge and sits at the top of the
                // row.
                start.linkTo(anchor = avatar.end, margin = 16.dp)
                top.linkTo(parent.top)
            },
            color = colorResource(R.color.list_row_username),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.subtitle1
        )
        Text(
            text = model.details.orEmpty(),
            modifier = Modifier.constrainAs(location) {
                start.linkTo(anchor = avatar.end, margin = 16.dp)
                // The details line uses the same 16dp start offset as the username and sits
                // directly under it.
                top.linkTo(username.bottom)
            },
            color = colorResource(R.color.list_row_location),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.body1
        )
    }
}

@Composable
fun LikesListLayout(
    state: State<LikesState>,
    onUserClicked: (ReactionLikeCardDataModel) -> Unit,
    fetchLikes: (String?) -> Unit
) {
    // For an empty list lastIndex is -1, so no row matches and this layout never calls fetchLikes.
    val lastIndex = state.value.likes.lastIndex
    LazyColumn {
        val list = state.value.likes
        itemsIndexed(list) { index, item ->
            // Request the next page once the last row is composed
            if (index == lastIndex && state.value.contentListState != ContentListState.PAGINATION_EXHAUST) {
                // Passes the last row's reaction id, or null when that row has no reaction.
                fetchLikes(item.reaction?.id)
            }
            // Stores the row's index on the model as text, so the third row gets "2".
            item.position = index.toString()
            LikesListItem(item, onUserClicked)
        }
    }
}
