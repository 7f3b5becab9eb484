package com.weldatra.advodroid.api.model.assistant

import app.assistant.model.ApiResponse
import com.weldatra.advodroid.api.model.feed.Meta

/**
 * One page of assistant items as the API sends it: the cards made from it and the paging meta.
 */
open class AssistantDataPagedResponse {

    @JvmField
    var models: MutableList<ApiResponse<*>> = ArrayList()

    @JvmField
    var meta: Meta? = null

    constructor()

    /** A page of the given cards with its paging meta. */
    constructor(models: MutableList<ApiResponse<*>>, meta: Meta?) {
        this.models = models
        this.meta = meta
    }
}
