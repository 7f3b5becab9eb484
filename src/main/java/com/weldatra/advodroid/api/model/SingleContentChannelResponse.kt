package com.weldatra.advodroid.api.model

import com.google.gson.annotations.SerializedName
import com.weldatra.advodroid.api.model.channels.ContentChannel

/**
 * One content channel as the server returns it after a change (such as following it).
 */
class SingleContentChannelResponse {
    @SerializedName("data")
    var data: ContentChannel? = null
}
