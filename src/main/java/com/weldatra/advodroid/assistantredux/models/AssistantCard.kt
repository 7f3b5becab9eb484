package com.weldatra.advodroid.assistantredux.models

import androidx.databinding.ObservableField
import app.assistant.model.ApiResponse
import com.weldatra.advodroid.assistantredux.ContentType

/**
 * A card of the assistant's explore screen: its header text, the kind of content it lists, and
 * the layouts it and its items are drawn with.
 */
class AssistantCard<T> : ApiResponse<T>() {

    val header: ObservableField<String> = ObservableField()

    var contentType: ContentType? = null

    var cardLayout: Int
        get() = cardLayoutId
        set(value) {
            cardLayoutId = value
        }

    var itemLayout: Int
        get() = itemLayoutId
        set(value) {
            itemLayoutId = value
        }
}
