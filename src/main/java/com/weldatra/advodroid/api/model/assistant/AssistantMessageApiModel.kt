package com.weldatra.advodroid.api.model.assistant

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A message of the assistant's inbox as the API sends it; the object identifier keys it in the
 * cache.
 */
open class AssistantMessageApiModel {
    @Expose
    @SerializedName("object_identifier")
    private var objectIdentifier: String = ""

    fun getObjectIdentifier(): String = objectIdentifier

    fun setObjectIdentifier(value: String) {
        objectIdentifier = value
    }
}
