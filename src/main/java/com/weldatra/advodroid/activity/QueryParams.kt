package com.weldatra.advodroid.activity

/**
 * Names of the query parameters of the deep links this package handles; each one reaches the
 * opened screen as an intent extra of the same name.
 */
object QueryParams {
    const val POSITION = "position"
}
