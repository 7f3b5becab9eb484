package com.weldatra.advodroid.api.model.assistant

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A deeplink route of the assistant: the route, the endpoint that serves its data and its type.
 * primaryKey and programId are set locally before the row is stored.
 */
open class AssistantDeeplinkRoute {

    var primaryKey: String? = null

    @JvmField
    var programId: String? = null

    @Expose
    @SerializedName("route")
    @JvmField
    var route: String? = null

    @Expose
    @SerializedName("endpoint")
    @JvmField
    var dataEndpoint: String? = null

    @Expose
    @SerializedName("type")
    @JvmField
    var type: String? = null
}
