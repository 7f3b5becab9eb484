/*
 * A Serializable asset record whose snake_case JSON keys Gson maps onto its fields.
 */
package com.weldatra.advodroid.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AssetButton : Serializable {
    @SerializedName("updated_at")
    var updatedAt: String? = null

    /**
     * This field and programIdentifier carry no SerializedName, and this one starts empty rather
     * than null.
     */
    var primaryKey: String = ""

    @SerializedName("size")
    var size: Int? = null

    @SerializedName("url")
    var url: String? = null

    var programIdentifier: String? = null

    @SerializedName("asset_key")
    var assetKey: String = ""

    @SerializedName("type")
    var type: String? = null
}
