/*
 * Keeps the working state of the post details screen, with a default for every field so an empty
 * instance can be built and new ones derived through copy. toUiState turns it into a
 * PostDetailsUiState, passing each of the seventeen fields across unchanged.
 */
package app.hilt.fragment

import com.weldatra.advodroid.api.model.ReactionsResponse
import com.weldatra.advodroid.api.model.feed.ContentChannelInfo
import stats.PostStat

/**
 * With no arguments it gives every flag false, both labels empty, stats an empty list, and
 * postDetails, postedChannels and likes null.
 */
data class PostDetailsViewModelState(
    val showEditView: Boolean = false,
    val isShareable: Boolean = false,
    val postDetails: PostDetails? = null,
    val channelsLabel: String = "",
    val postedChannels: List<ContentChannelInfo>? = null,
    val isSessionRegistering: Boolean = false,
    val isSessionActive: Boolean = false,
    val isSessionGuest: Boolean = false,
    val guestChannelLabel: String = "",
    val showStats: Boolean = false,
    val showLikesLabel: Boolean = false,
    val statsLoading: Boolean = false,
    val stats: List<PostStat> = emptyList(),
    val showLikes: Boolean = false,
    val likesLoading: Boolean = false,
    val likes: ReactionsResponse? = null,
    val postPublished: Boolean = false
) {
    /**
     * Fields are mapped by name. A field added to PostDetailsUiState without a default must be
     * passed here, or this call does not compile, while a field added only to this class is not
     * carried over.
     */
    fun toUiState(): PostDetailsUiState {
        return PostDetailsUiState(
            showEditView = showEditView,
            isShareable = isShareable,
            postDetails = postDetails,
            channelsLabel = channelsLabel,
            postedChannels = postedChannels,
            isSessionRegistering = isSessionRegistering,
            isSessionActive = isSessionActive,
            isSessionGuest = isSessionGuest,
            guestChannelLabel = guestChannelLabel,
            showStats = showStats,
            showLikesLabel = showLikesLabel,
            statsLoading = statsLoading,
            stats = stats,
            showLikes = showLikes,
            likesLoading = likesLoading,
            likes = likes,
            postPublished = postPublished
        )
    }
}
