/*
 * An envelope holding one AboutPage under data, which may be null.
 */
package com.weldatra.advodroid.api.model.channels

data class AboutPageResponse(
    val data: AboutPage?
)
