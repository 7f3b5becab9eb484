/*
 * Wraps the channel list from a Gson response and accepts either content_channels or
 * content_channel as the key.
 */
package com.weldatra.advodroid.api.model.channels

import com.google.gson.annotations.SerializedName

class ContentChannelsResponse {
    @SerializedName(value = "content_channels", alternate = ["content_channel"])
    var contentChannels: List<ContentChannel>? = null

    /**
     * False when the list is missing or empty.
     */
    fun isResponseValid() : Boolean{
        return contentChannels!=null && contentChannels?.isNotEmpty() == true
    }

}
