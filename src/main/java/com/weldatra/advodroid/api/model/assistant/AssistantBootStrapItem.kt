package com.weldatra.advodroid.api.model.assistant

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One entry of the assistant's start-up list, by type.
 */
open class AssistantBootStrapItem {
    @Expose
    @SerializedName("type")
    var type: String? = null

    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("endpoint")
    var endpoint: String? = null
}
