package com.weldatra.advodroid.api.model

import com.google.gson.annotations.SerializedName

/**
 * The reactions members left on a content item.
 */
class ReactionsResponse {
    @SerializedName("data")
    var data: List<Reaction>? = null

    /** How many reactions there are in all. */
    @SerializedName("reaction_info")
    var reactionInfo: ReactionInfo = ReactionInfo()

    /**
     * The totals of the reactions on the item.
     */
    class ReactionInfo {
        @SerializedName("total")
        var total: Int = 0
    }

    /**
     * One member's reaction, such as a like.
     */
    class Reaction {
        @SerializedName("type")
        var type: String? = null
    }
}
