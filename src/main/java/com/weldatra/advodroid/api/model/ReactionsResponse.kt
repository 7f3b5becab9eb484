package com.weldatra.advodroid.api.model

import com.google.gson.annotations.SerializedName

/**
 * The reactions members left on a content item.
 */
class ReactionsResponse {
    @SerializedName("data")
    var data: List<Reaction>? = null

    /**
     * One member's reaction, such as a like.
     */
    class Reaction {
        @SerializedName("type")
        var type: String? = null
    }
}
