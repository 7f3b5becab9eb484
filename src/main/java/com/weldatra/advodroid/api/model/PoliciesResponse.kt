package com.weldatra.advodroid.api.model

import com.google.gson.annotations.SerializedName

/**
 * The program's policies (terms, privacy) that a member is shown and accepts.
 */
class PoliciesResponse {
    @SerializedName("data")
    var policies: List<Policy>? = null

    /** How the terms come: "link" (termsLink) or "text" (terms, as HTML). */
    @SerializedName("terms_format")
    var termsFormat: String? = null

    @SerializedName("terms_link")
    var termsLink: String? = null

    @SerializedName("terms")
    var terms: String? = null

    /** How the privacy policy comes: "link" (privacyLink) or "text" (privacy, as HTML). */
    @SerializedName("privacy_format")
    var privacyFormat: String? = null

    @SerializedName("privacy_link")
    var privacyLink: String? = null

    @SerializedName("privacy")
    var privacy: String? = null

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
