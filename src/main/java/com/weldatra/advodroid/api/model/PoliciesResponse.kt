package com.weldatra.advodroid.api.model

import com.google.gson.annotations.SerializedName

/**
 * The program's policies (terms, privacy) that a member is shown and accepts.
 */
class PoliciesResponse {
    @SerializedName("data")
    var policies: List<Policy>? = null

    class Policy {
        @SerializedName("id")
        var id: String? = null

        @SerializedName("type")
        var type: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("url")
        var url: String? = null
    }
}
