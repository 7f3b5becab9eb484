package com.weldatra.advodroid.api.model.feed

import com.google.gson.annotations.SerializedName

/**
 * The "meta" section of a feed response: where this page sits in the whole list.
 */
class Meta {
    @SerializedName("page")
    var page: Page? = null
}
