package com.weldatra.advodroid.mediaPicker.stickers.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A sticker's image and name as the API sends them.
 */
class StickerAttributesModel {
    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("image_url")
    var imageUrl: String? = null

    /** The sticker's thumbnail; the sticker's own image when the API names none. */
    @Expose
    @SerializedName("thumbnail")
    var thumbnail: Thumbnail? = null
        get() = field ?: imageUrl?.let { Thumbnail(it) }

    class Thumbnail(
        @Expose
        @SerializedName("url")
        var url: String? = null
    )
}
