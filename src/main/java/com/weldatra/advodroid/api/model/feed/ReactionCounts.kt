package com.weldatra.advodroid.api.model.feed

import com.google.gson.annotations.SerializedName

/**
 * How many members liked and viewed a content item.
 */
class ReactionCounts @JvmOverloads constructor(
    @SerializedName("likes")
    var likes: Int = 0,
    @SerializedName("views")
    var views: Int = 0
)
