/*
 * Holds one immutable snapshot of what the post details screen shows: the post, its channels,
 * session flags, and the loading flags and data for stats and likes.
 */
package app.hilt.fragment

import com.weldatra.advodroid.api.model.ReactionsResponse
import com.weldatra.advodroid.api.model.feed.ContentChannelInfo
import stats.PostStat

/**
 * No field has a default, so every one of its seventeen values must be supplied; postDetails,
 * postedChannels and likes are the only ones that may be null.
 */
data class PostDetailsUiState(
    val showEditView: Boolean,
    val isShareable: Boolean,
    val postDetails: PostDetails?,
    val channelsLabel: String,
    val postedChannels: List<ContentChannelInfo>?,
    val isSessionRegistering: Boolean,
    val isSessionActive: Boolean,
    val isSessionGuest: Boolean,
    val guestChannelLabel: String,
    val showStats: Boolean,
    val showLikesLabel: Boolean,
    val statsLoading: Boolean,
    val stats: List<PostStat>,
    val showLikes: Boolean,
    val likesLoading: Boolean,
    val likes: ReactionsResponse?,
    val postPublished: Boolean
)
