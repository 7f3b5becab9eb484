package com.weldatra.advodroid.mediaPicker.stickers.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A sticker as the API lists it: its id, its type and its image and name.
 */
class StickerModel(
    @Expose
    @SerializedName("id")
    var id: String = "",

    @Expose
    @SerializedName("type")
    var type: String? = null,

    @Expose
    @SerializedName("attributes")
    var attributes: StickerAttributesModel? = null
)
