package rl

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.weldatra.advodroid.api.model.feed.Meta

/**
 * One page of the people reporting (directly or further down) to a profile.
 */
class OrganizationResponse {
    @SerializedName("data")
    var profiles: List<JsonObject> = emptyList()

    @SerializedName("meta")
    var meta: Meta? = null
}
