package com.weldatra.advodroid.api.model

import com.google.gson.annotations.SerializedName
import com.weldatra.advodroid.mediaPicker.stickers.models.StickerModel

/**
 * One page of the program's stickers.
 */
class StickersResponse {
    @SerializedName("data")
    var stickersList: List<StickerModel>? = null
}
