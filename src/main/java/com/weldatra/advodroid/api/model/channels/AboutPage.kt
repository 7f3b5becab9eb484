/*
 * One about page with a numeric id, a type string and nullable attributes.
 */
package com.weldatra.advodroid.api.model.channels

data class AboutPage(
    val id: Int,
    val type: String?,
    val attributes: AboutPageAttributes?
)
