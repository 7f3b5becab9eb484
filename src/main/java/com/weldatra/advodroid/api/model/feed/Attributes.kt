package com.weldatra.advodroid.api.model.feed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The descriptive fields of a feed item: its title, text and author.
 */
class Attributes : Serializable {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("author_id")
    var authorId: String? = null
}
