package com.weldatra.advodroid.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats server times for display.
 */
public final class DateUtil {

    private DateUtil() {
    }

    /**
     * Formats a server time (ISO 8601) with the given pattern in the device's zone and language;
     * an empty string when the time cannot be read.
     */
    public static String formatDate(String serverTime, String pattern) {
        Date date = DateParser.parse(serverTime);
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** Reads a server time or a plain yyyy-MM-dd date; null when it cannot be read. */
    public static Date parse(String text) {
        return DateParser.parse(text);
    }

    /** Formats the date with the pattern in the device's language; null for no date. */
    public static String format(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
