package com.weldatra.advodroid.assistantredux.models

import com.google.gson.annotations.SerializedName

/**
 * A shortcut the assistant offers on its explore screen: a title, an icon and the deep link it opens.
 */
class QuickAction {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("icon_url")
    var iconUrl: String? = null

    @SerializedName("deep_link")
    var deepLink: String? = null
}
