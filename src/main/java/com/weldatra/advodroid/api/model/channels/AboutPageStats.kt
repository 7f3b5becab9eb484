/*
 * Topic statistics in which every field is nullable, and only created can be reassigned.
 */
package com.weldatra.advodroid.api.model.channels

data class AboutPageStats(
    var created: String?,
    val posts_count: Int?,
    val last_updated: String?,
    val posts_per_week: Int?,
    val follower_count: Int?,
    val contributor_count: Int?
)
