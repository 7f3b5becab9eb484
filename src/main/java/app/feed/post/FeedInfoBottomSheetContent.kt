package app.feed.post

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.weldatra.advodroid.api.model.ReactionsResponse
import com.weldatra.advodroid.api.model.feed.ContentChannelInfo
import com.weldatra.advodroid.ui.common.overflowmenu.fragments.PostDetailViewModel
import program.ProgramUtil

/**
 * The post-info sheet: who posted the item (tap: onUserClick), the channels it was posted in (tap
 * one: onContentClick) and, when likes are shown, the avatars of the members who liked it (tap one:
 * onLikeClick) with a link to the whole list when they don't all fit (onAllLikesClick). A guest or a
 * member still registering sees the program's message in place of the likes.
 */
@Composable
fun FeedInfoBottomSheetContent(
    viewModel: PostDetailViewModel,
    onUserClick: () -> Unit,
    onContentClick: (ContentChannelInfo) -> Unit,
    onLikeClick: (ReactionsResponse.Reaction?) -> Unit,
    onAllLikesClick: () -> Unit,
) {
    val state = viewModel.contentFlow.collectAsState().value
    val context = LocalContext.current
    Column {
        Box(modifier = Modifier.clickable { onUserClick() }) {
            PostHeader(state.postDetails)
        }
        val channels = state.postedChannels
        if (!channels.isNullOrEmpty()) {
            Text(text = state.channelsLabel)
            channels.forEach { channel ->
                Text(text = channel.name ?: "", modifier = Modifier.clickable { onContentClick(channel) })
            }
        }
        if (state.showLikes) {
            PostLikes(
                response = state.likes,
                isLoading = state.likesLoading,
                isGuest = ProgramUtil.isGuest(context),
                isRegistering = ProgramUtil.isRegistering(context),
                onLikeClicked = { onLikeClick(it) },
                onMoreLikesClicked = onAllLikesClick,
            )
        }
    }
}
