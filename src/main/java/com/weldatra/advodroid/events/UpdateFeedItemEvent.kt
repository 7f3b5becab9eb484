package com.weldatra.advodroid.events

import com.weldatra.advodroid.AppConstants

/**
 * One feed item changed ([type]: viewed, edited, ...); [feedJson] is the item as JSON and [success]
 * whether the change was saved.
 */
class UpdateFeedItemEvent(
    val type: AppConstants.ContentEvent,
    val feedJson: String?,
    val success: Boolean
)
