package com.weldatra.advodroid.api.model.assistant

import androidx.databinding.BaseObservable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A message of the assistant's inbox as the API sends it; the object identifier keys it in the
 * cache, and the subject holds what the message is about.
 */
open class AssistantMessageApiModel : BaseObservable() {
    @Expose
    @SerializedName("object_identifier")
    private var objectIdentifier: String = ""

    @Expose
    @SerializedName("id")
    @JvmField
    var id: String? = null

    @Expose
    @SerializedName("subject")
    @JvmField
    var subject: AssistantSubjectModel? = null

    @Expose
    @SerializedName("text")
    @JvmField
    var text: String? = null

    /** For a poll the member answered, the id of the option chosen. */
    @Expose
    @SerializedName("selected_button_id")
    @JvmField
    var selectedButtonId: String? = null

    /** Set on the first inbox message when its inbox was empty and got the empty-inbox actions. */
    @JvmField
    var withEmptyInbox: Boolean = false

    fun getObjectIdentifier(): String = objectIdentifier

    fun setObjectIdentifier(value: String) {
        objectIdentifier = value
    }
}
