package com.weldatra.advodroid.api.model

import com.google.gson.annotations.SerializedName

/**
 * What the server read from a web page for a link post: its address, title, text and image.
 */
class LinkPreviewResponse {
    @SerializedName("url")
    var url: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("image_url", alternate = ["image"])
    var imageUrl: String? = null
}
