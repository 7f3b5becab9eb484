package com.weldatra.advodroid.api.model.stickers

import com.google.gson.annotations.SerializedName
import com.weldatra.advodroid.mediaPicker.stickers.models.StickerAttributesModel

/**
 * A sticker a member can put on a photo, stored per program.
 */
class Sticker {
    @SerializedName("id")
    var id: String = ""

    @SerializedName("type")
    var type: String? = null

    var programId: String? = null

    @SerializedName("attributes")
    var attributes: StickerAttributesModel? = null
}
