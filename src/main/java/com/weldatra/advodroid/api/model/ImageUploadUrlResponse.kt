package com.weldatra.advodroid.api.model

import com.google.gson.annotations.SerializedName

/**
 * Upload addresses for a set of images, in the order their file names were sent.
 */
class ImageUploadUrlResponse {
    @SerializedName("urls")
    var urls: MutableList<ImageUploadUrls> = mutableListOf()
}
