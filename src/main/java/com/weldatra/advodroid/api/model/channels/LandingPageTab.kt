/*
 * Describes one landing-page tab decoded by Gson. Every field is nullable and stays null when its
 * key is absent, and the class is Java-serializable.
 */
package com.weldatra.advodroid.api.model.channels

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LandingPageTab : Serializable {
    @SerializedName("id")
    val id: String? = null

    @SerializedName("tab_type")
    val tabType: String? = null

    @SerializedName("title")
    val tabTitle: String? = null

    @SerializedName("position")
    val position: Int? = null

    @SerializedName("pinned_contents")
    val pinnedContents: ArrayList<String>? = null

    @SerializedName("is_hidden")
    val isHidden: Boolean? = null
}
