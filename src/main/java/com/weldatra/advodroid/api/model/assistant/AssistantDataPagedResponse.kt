package com.weldatra.advodroid.api.model.assistant

/**
 * One page of assistant items as the API sends it.
 */
open class AssistantDataPagedResponse
