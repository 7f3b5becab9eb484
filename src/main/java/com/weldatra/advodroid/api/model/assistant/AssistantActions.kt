package com.weldatra.advodroid.api.model.assistant

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * An action of the assistant and the endpoint that runs it. primaryKey and programId are set
 * locally before the row is stored.
 */
open class AssistantActions {
    var primaryKey: String? = null

    var programId: String? = null

    @Expose
    @SerializedName("action")
    var action: String? = null

    @Expose
    @SerializedName("endpoint")
    var endpoint: String? = null

    /** The HTTP method the endpoint is called with. */
    @Expose
    @SerializedName("method")
    var method: String? = null
}
