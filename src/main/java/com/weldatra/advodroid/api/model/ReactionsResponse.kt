package com.weldatra.advodroid.api.model

import com.google.gson.annotations.SerializedName

/**
 * The reactions members left on a content item.
 */
class ReactionsResponse {
    @SerializedName("data")
    var data: List<Reaction>? = null

    /** The reactions of this page; none when the server sent none. */
    val reactions: List<Reaction>
        get() = data.orEmpty()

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
        /** The reaction's own id: the list's paging cursor (older_than_id). */
        @SerializedName("id")
        var id: String? = null

        @SerializedName("type")
        var type: String? = null

        @SerializedName("avatar")
        var userAvatarInfo: AvatarInfo? = null

        @SerializedName("user_id")
        var userId: String? = null

        @SerializedName("name")
        var name: String = ""

        @SerializedName("preferred_name")
        var preferredName: String = ""

        @SerializedName("first_name")
        var firstName: String = ""

        @SerializedName("last_name")
        var lastName: String = ""

        @SerializedName("display_name")
        var displayName: String = ""
    }
}
