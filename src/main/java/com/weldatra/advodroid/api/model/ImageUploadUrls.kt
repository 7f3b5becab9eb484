package com.weldatra.advodroid.api.model

import com.google.gson.annotations.SerializedName

/**
 * Where one image is uploaded to, and the address it is read from afterwards.
 */
class ImageUploadUrls {
    @SerializedName("filename")
    var filename: String? = null

    @SerializedName("url", alternate = ["upload_url", "put_url"])
    var url: String = ""

    @SerializedName("public_url")
    var publicUrl: String = ""
}
