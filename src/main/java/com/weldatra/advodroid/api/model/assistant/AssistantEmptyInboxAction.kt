/*
 * A bindable model of an empty-inbox entry whose title, description, icon and Action are read from
 * JSON.
 */
package com.weldatra.advodroid.api.model.assistant

import androidx.databinding.BaseObservable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.weldatra.advodroid.api.model.iaction.Action

class AssistantEmptyInboxAction : BaseObservable() {

    /**
     * This field and programId lack Expose, so a Gson set to require Expose leaves them out.
     */
    var primaryKey = ""

    var programId : String? = null

    @Expose
    @SerializedName("description")
    var description: String? = null

    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("icon")
    var icon: String? = null

    @Expose
    @SerializedName("action")
    var action: Action? = null
}
