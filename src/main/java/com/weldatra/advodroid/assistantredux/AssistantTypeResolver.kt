package com.weldatra.advodroid.assistantredux

/**
 * Maps the type names the assistant API sends to content types; a missing name is "".
 */
object AssistantTypeResolver {

    @JvmStatic
    fun resolve(type: String?): ContentType = ContentType(type ?: "")
}
