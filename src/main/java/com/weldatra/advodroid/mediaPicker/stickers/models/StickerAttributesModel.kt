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
}
