package com.weldatra.advodroid.api.model.assistant

import androidx.databinding.BaseObservable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.weldatra.advodroid.api.model.ApiButtonModel
import com.weldatra.advodroid.api.model.iaction.Action

/**
 * What an assistant message is about: the integration it comes from, its text and image, its
 * buttons and the action it opens.
 */
class AssistantSubjectModel : BaseObservable() {
    @Expose
    @SerializedName("integration_type")
    @JvmField
    var integrationType: String? = null

    @Expose
    @SerializedName("title")
    @JvmField
    var title: String? = null

    @Expose
    @SerializedName("description")
    @JvmField
    var description: String? = null

    @Expose
    @SerializedName("image_url")
    @JvmField
    var imageUrl: String? = null

    /** The HTML an HTML blob message shows. */
    @Expose
    @SerializedName("html_data")
    @JvmField
    var htmlData: String? = null

    /** The rows of the message's data table, each a list of its cells. */
    @Expose
    @SerializedName("data_table")
    @JvmField
    var dataTable: List<List<String>>? = null

    @Expose
    @SerializedName("buttons")
    @JvmField
    var buttons: List<ApiButtonModel?>? = null

    @Expose
    @SerializedName("action")
    @JvmField
    var action: Action? = null

    @Expose
    @SerializedName("tracking_context")
    @JvmField
    var trackingContext: Map<String, String>? = null

    @Expose
    @SerializedName("tlc_config")
    @JvmField
    var tlcConfig: TlcConfig? = null

    /** Set on a message saved after an action, so its view is updated in place; not sent. */
    @JvmField
    @Transient
    var updateViewBinderInPlace: Boolean = false

    @Expose
    @SerializedName("inbox_items")
    @JvmField
    var inboxItems: MutableList<AssistantInboxItem> = ArrayList()
}
