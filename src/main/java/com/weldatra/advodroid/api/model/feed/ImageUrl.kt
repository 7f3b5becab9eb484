package com.weldatra.advodroid.api.model.feed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One image of a photo post.
 */
class ImageUrl : Serializable {
    @SerializedName("url")
    var url: String? = null
}
