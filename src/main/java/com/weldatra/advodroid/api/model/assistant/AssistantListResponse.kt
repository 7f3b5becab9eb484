package com.weldatra.advodroid.api.model.assistant

/**
 * A list of assistant messages as the API sends it.
 */
open class AssistantListResponse
