/*
 * A channel list, which may be null, plus a linkToAssistant flag that defaults to false.
 */
package com.weldatra.advodroid.api.model.assistant

data class TlcConfig constructor(
        val channels: List<String>?,
        val linkToAssistant: Boolean = false
)
