package com.weldatra.advodroid.util;

import android.content.Context;

import java.io.File;

/**
 * Where the app records its log when log recording is on: logs.txt in a logs folder of the app's
 * private files.
 */
public final class LogFileUtils {

    private LogFileUtils() {
    }

    /** The folder that holds the log file. */
    public static String getLogsPath(Context context) {
        return new File(context.getFilesDir(), "logs").getPath();
    }

    /** The log file itself. */
    public static File getLogLocation(Context context) {
        return new File(getLogsPath(context), "logs.txt");
    }
}
