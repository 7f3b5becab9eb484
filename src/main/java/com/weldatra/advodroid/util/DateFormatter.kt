/*
 * Formats and parses dates with a fixed set of patterns, each held in a per-thread
 * SimpleDateFormat so that each thread gets its own instance. Every get() resets the format to the
 * default time zone, so callers that need UTC set it afterwards on the returned instance; this
 * keeps a UTC setting from one call from leaking into the next use on that thread. The relative
 * helpers, formatTimeUntil and getRelativeTime, parse ISO date-time strings in UTC through
 * parseIsoDateTime and turn the difference from the current time into plural resource strings.
 */
package com.weldatra.advodroid.util

import android.content.Context
import android.text.format.DateUtils
import bp.a_2
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.dig.android.googleplay.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import to.e_2

object DateFormatter {
    private val monthDayYearFormat = FormatThreadLocal("MMM dd, yyyy")
    private val monthYearFormat = FormatThreadLocal("MMMM yyyy")
    private val dayMonthFormat = FormatThreadLocal("d MMM")
    private val isoDateFormat = FormatThreadLocal("yyyy-MM-dd")
    private val isoDateTimeMillisFormat = FormatThreadLocal("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    private val isoDateTimeFormat = FormatThreadLocal("yyyy-MM-dd'T'HH:mm:ss'Z'")

    @JvmStatic
    fun formatDate(date: Date?, format: String?): String {
        if (date == null) {
            return ""
        }
        // The format must equal one of these patterns exactly. Anything else, null included, falls
        // back to yyyy-MM-dd'T'HH:mm:ss'Z'. The ISO date-time patterns are written in UTC; the
        // others use the default time zone, since get() resets it.
        return when (format) {
            "MMM dd, yyyy" -> monthDayYearFormat.get().format(date)
            "MMMM yyyy" -> monthYearFormat.get().format(date)
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" -> isoDateTimeMillisFormat.get()
                .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
            "yyyy-MM-dd'T'HH:mm:ss'Z'" -> isoDateTimeFormat.get()
                .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
            "yyyy-MM-dd" -> isoDateFormat.get().format(date)
            "d MMM" -> dayMonthFormat.get().format(date)
            else -> isoDateTimeFormat.get()
                .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
        }
    }

    @JvmStatic
    fun formatTimeUntil(startDate: String?): String? {
        try {
            // A null result from parseIsoDateTime becomes 0, which lies in the past, so
            // unparseable input ends up returning an empty string.
            val startDateInMilliseconds = parseIsoDateTime(startDate)?.time ?: 0L
            val remainingTime = startDateInMilliseconds - System.currentTimeMillis()

            if (remainingTime < 0) {
                return ""
            } else {
                // Example: with 90,061,000 ms remaining, days is 1, hours is 90,061,000 /
                // 3,600,000 = 25, and 25 mod 24 = 1, and minutes is 1501 mod 60 = 1; the seconds
                // are dropped.
                val minutes = (remainingTime / (1000 * 60) % 60).toInt()
                val hours = (remainingTime / (1000 * 60 * 60) % 24).toInt()
                val days = (remainingTime / (1000 * 60 * 60 * 24)).toInt()

                val remainingTimeString = StringBuilder()
                val resources =
                    WeldaTraApplication.getInstance().resources

                if (days > 0) {
                    remainingTimeString.append(
                        resources.getQuantityString(
                            R.plurals.days_only, days, days,
                        ),
                    )
                    remainingTimeString.append(" ")
                }
                if (hours > 0) {
                    remainingTimeString.append(
                        resources.getQuantityString(
                            R.plurals.hours_only, hours, hours,
                        ),
                    )
                    remainingTimeString.append(" ")
                }

                if (minutes > 0) {
                    remainingTimeString.append(
                        resources.getQuantityString(
                            R.plurals.minutes_only, minutes, minutes,
                        ),
                    )
                    remainingTimeString.append(" ")
                }

                // With under a minute left, all three parts are zero, the builder stays empty and
                // the result is an empty string; otherwise each part already ends in a space
                // before the R.string.left text is added.
                if (!remainingTimeString.isBlank()) {
                    remainingTimeString.append(resources.getString(R.string.left))
                    return remainingTimeString.toString()
                }

                return ""
            }
        } catch (e: Exception) {
            a_2.d(e)
            return null
        }
    }

    @JvmStatic
    fun parseIsoDateTime(input: String?): Date? {
        return try {
            // The time zone must be set after get(), because get() has just reset it to the
            // default.
            isoDateTimeFormat.get().apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(input)
        } catch (e: ParseException) {
            a_2.d(e)
            null
        }
    }

    @JvmStatic
    fun parseIsoDateTimeMillis(input: String?): Date? {
        return try {
            isoDateTimeMillisFormat.get().apply { timeZone = TimeZone.getTimeZone("UTC") }
                .parse(input)
        } catch (e: ParseException) {
            a_2.d(e)
            null
        }
    }

    @JvmStatic
    fun getRelativeTime(context: Context, dateString: String?): String {
        val resources = context.resources
        // Nothing is computed unless e_2.t(dateString) returns true and the string parses; both
        // failures fall through to the empty string.
        if (e_2.t(dateString)) {
            val nowTime = System.currentTimeMillis()
            val date = parseIsoDateTime(dateString)
            date?.let {
                val timeDiff = nowTime - date.time
                return when {
                    // A date in the future gives a negative difference, which also lands in this
                    // first branch.
                    timeDiff < 1000 * 60 * 60 -> {
                        // less that one hour
                        val minutes = timeDiff / (1000 * 60)
                        if (minutes == 0L) {
                            resources.getString(R.string.just_now)
                        } else {
                            resources.getQuantityString(R.plurals.minutes, minutes.toInt(), minutes)
                        }
                    }
                    // Example: a difference of 5,400,000 ms (90 minutes) fails the one-hour test
                    // and gives hours = 1 here.
                    timeDiff < 1000 * 60 * 60 * 24 -> // less than a day
                    {
                        val hours = timeDiff / (1000 * 60 * 60)
                        resources.getQuantityString(R.plurals.hours, hours.toInt(), hours)
                    }
                    timeDiff < 1000 * 60 * 60 * 24 * 7 -> // more than a day but less that a week
                    {
                        val days = timeDiff / (1000 * 60 * 60 * 24)
                        resources.getQuantityString(R.plurals.days, days.toInt(), days)
                    }
                    else -> { // more than a week
                        // From seven days on, the absolute date is shown with the year and an
                        // abbreviated month.
                        DateUtils.formatDateTime(
                            context, date.time,
                            DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH,
                        )
                    }
                }
            }
        }
        return ""
    }

    fun parseIsoDate(input: String?): Date? {
        return try {
            // Unlike the ISO date-time parsers, this one keeps the default time zone left by
            // get().
            isoDateFormat.get().parse(input)
        } catch (e: ParseException) {
            a_2.d(e)
            null
        }
    }

    fun formatIsoString(input: String?, format: String?): String {
        if (input == null) {
            return ""
        }
        // A string that fails to parse gives a null date, which formatDate turns into an empty
        // string.
        return formatDate(parseIsoDateTime(input), format)
    }

    /**
     * Overrides get() so that every read first resets the time zone; initialValue creates the
     * format with the default locale on each thread's first use.
     */
    class FormatThreadLocal(private val pattern: String) : ThreadLocal<SimpleDateFormat>() {
        override fun initialValue(): SimpleDateFormat? {
            return SimpleDateFormat(pattern, Locale.getDefault())
        }

        override fun get(): SimpleDateFormat {
            val format = super.get()
            if (format != null) {
                format.timeZone = TimeZone.getDefault()
            }
            return format!!
        }
    }
}
