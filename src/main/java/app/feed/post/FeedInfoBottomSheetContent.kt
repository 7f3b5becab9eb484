package app.feed.post

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.weldatra.advodroid.api.model.ReactionsResponse
import com.weldatra.advodroid.api.model.feed.ContentChannelInfo
import com.weldatra.advodroid.ui.common.overflowmenu.fragments.PostDetailViewModel
import com.weldatra.dig.android.googleplay.R

/**
 * The post-info sheet: who posted the item (tap: onUserClick), the channels it was posted in (tap
 * one: onContentClick) and, when likes are shown, the members who liked it (tap one: onLikeClick)
 * followed by a row that opens the whole list (onAllLikesClick).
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
            state.likes?.data?.forEach { like ->
                Text(text = like.name, modifier = Modifier.clickable { onLikeClick(like) })
            }
            Text(text = stringResource(R.string.see_all_likes), modifier = Modifier.clickable { onAllLikesClick() })
        }
    }
}
