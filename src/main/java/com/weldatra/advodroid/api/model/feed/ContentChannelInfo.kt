package com.weldatra.advodroid.api.model.feed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The id and name of a content channel that a feed item was posted in.
 */
data class ContentChannelInfo(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String? = null,
) : Serializable
