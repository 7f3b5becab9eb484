package com.weldatra.advodroid.util;

import android.content.Context;

import java.io.File;

/**
 * Where the app records its log when log recording is on: one file in the app's private files.
 */
public final class LogFiles {

    private LogFiles() {
    }

    public static File getLogFile(Context context) {
        File directory = new File(context.getFilesDir(), "logs");
        directory.mkdirs();
        return new File(directory, "app.log");
    }
}
