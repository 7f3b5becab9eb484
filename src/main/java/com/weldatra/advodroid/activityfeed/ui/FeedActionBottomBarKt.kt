package com.weldatra.advodroid.activityfeed.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.weldatra.dig.android.googleplay.R

/**
 * The actions under a feed item in one row: the publication state of an unpublished item, like
 * with its count, comments when the item takes them, bookmark, share when sharing is allowed, and
 * more options. The icons (newThumbIcon picks the newer like icon) are not drawn here: each action
 * is its label.
 */
@Composable
fun feedActionBottomBar(
    commentable: Boolean,
    canShare: Boolean,
    commentCount: Int?,
    likeCount: Int?,
    isLiked: Boolean,
    isBookmarked: Boolean,
    isShared: Boolean,
    publicationStateString: String?,
    publicationState: String?,
    newThumbIcon: Boolean = false,
    onLikeClicked: (Boolean) -> Unit,
    onCommentClick: () -> Unit,
    onBookmarkClicked: () -> Unit,
    onShareClicked: () -> Unit,
    onMoreOptionsClicked: () -> Unit,
    onLikeCountClicked: () -> Unit,
    color: Color = Color.Black,
    modifier: Modifier = Modifier
) {
    Row(modifier = modifier) {
        if (publicationStateString != null) {
            Text(publicationStateString, color = color)
        }
        // A tap on the word toggles the like; a tap on the count opens who liked it.
        Text(stringResource(R.string.action_like), color = color,
            modifier = Modifier.clickable { onLikeClicked(!isLiked) })
        Text("${likeCount ?: 0}", color = color, modifier = Modifier.clickable(onClick = onLikeCountClicked))
        if (commentable) {
            Text("${stringResource(R.string.comments)} ${commentCount ?: 0}", color = color,
                modifier = Modifier.padding(start = 8.dp).clickable(onClick = onCommentClick))
        }
        BookmarkButton(isBookmarked, tint = color, onClick = onBookmarkClicked)
        if (canShare) {
            Text(stringResource(R.string.action_share), color = color,
                modifier = Modifier.clickable(onClick = onShareClicked))
        }
        Text(stringResource(R.string.action_more), color = color,
            modifier = Modifier.clickable(onClick = onMoreOptionsClicked))
    }
}
