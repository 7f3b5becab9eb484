/*
 * Carries one user's reaction to a feed item for a card; every field is mutable and may be left
 * unset.
 */
package app.feed3

import com.weldatra.advodroid.api.model.ReactionsResponse

data class ReactionLikeCardDataModel(
    var userId: String? = null,
    var userName: String? = null,
    var details: String? = null,
    var position: String? = null,
    var feedItemId: String? = null,
    var contentId: String? = null,
    var reaction: ReactionsResponse.Reaction? = null,
    var randomColor: Int = 0
)
