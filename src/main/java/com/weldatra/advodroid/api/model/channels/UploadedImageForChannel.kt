/*
 * Holds image metadata decoded by Gson, all nullable; filesize arrives as a string while height
 * and width are integers. There is no equals override, so instances compare by identity.
 */
package com.weldatra.advodroid.api.model.channels

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UploadedImageForChannel : Serializable {
    @SerializedName("url")
    val url: String? = null

    @SerializedName("filesize")
    val filesize: String? = null

    @SerializedName("format")
    val format: String? = null

    @SerializedName("height")
    val height: Int? = null

    @SerializedName("width")
    val width: Int? = null
}
