package com.weldatra.advodroid.util

import java.util.Date

/** Dates as the server writes them (ISO 8601). */
object DateTimeUtils {
    /** The date of an ISO 8601 timestamp; null when it can't be read. */
    @JvmStatic
    fun parseDate(date: String): Date? = ProfileUtils.parseDate(date, null)
}
