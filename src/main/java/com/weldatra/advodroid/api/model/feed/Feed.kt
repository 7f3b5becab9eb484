package com.weldatra.advodroid.api.model.feed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One item of a feed, as the server sends it.
 */
class Feed : Serializable {
    @SerializedName("id")
    var id: String = ""

    @SerializedName("type")
    var type: String = ""

    @SerializedName("default_hashtag")
    var defaultHashtag: String? = null

    @SerializedName("text_to_share")
    var textToShare: String = ""

    @SerializedName("source_name")
    var sourceName: String? = null

    @SerializedName("source_type")
    var sourceType: String? = null

    @Transient
    var isInitialized: Boolean = false

    /**
     * Runs once after parsing, before the item is shown.
     */
    fun initializeFeedItem() {
        isInitialized = true
    }
}
