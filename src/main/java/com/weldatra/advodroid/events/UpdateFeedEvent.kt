package com.weldatra.advodroid.events

/**
 * The feed's sources changed (a channel was followed or left). [update] asks feeds to reload,
 * [refresh] to refresh the channel lists.
 */
class UpdateFeedEvent @JvmOverloads constructor(private val update: Boolean, val refresh: Boolean = false) {

    fun shouldUpdate(): Boolean = update
}
