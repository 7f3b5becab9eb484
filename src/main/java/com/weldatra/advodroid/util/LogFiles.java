package com.weldatra.advodroid.util;

import android.content.Context;

import java.io.File;

/**
 * The file the app records its log to when log recording is on; it is the one of LogFileUtils.
 */
public final class LogFiles {

    private LogFiles() {
    }

    public static File getLogFile(Context context) {
        return LogFileUtils.getLogLocation(context);
    }
}
