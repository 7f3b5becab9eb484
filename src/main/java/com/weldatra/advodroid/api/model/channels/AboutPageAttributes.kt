/*
 * Holds the page URL, preview text, topic name and stats, and only topic_name can be changed.
 */
package com.weldatra.advodroid.api.model.channels

data class AboutPageAttributes (
    val about_page_url: String?,
    val preview_content: String?,
    var topic_name: String?,
    val topic_statistics: AboutPageStats?
)
