/*
 * Serializable Gson model of one feature flag; primaryKey and programIdentifier have no
 * SerializedName, and type stays string_flag when the JSON omits it.
 */
package com.weldatra.advodroid.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FeatureFlag : Serializable{
    var primaryKey: String = ""
    @SerializedName("id")
    var id: String = ""
    var programIdentifier: String = ""
    @SerializedName("attributes")
    var attributes: FeatureFlagAttribute? = null
    @SerializedName("type")
    var type: String = "string_flag"
}
