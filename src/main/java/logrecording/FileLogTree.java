/*
 * Each Logger line is appended to a file, which is opened in append mode and closed again for
 * every line. A line holds a timestamp, a one-letter level and the message, with any stack trace
 * below it.
 */
package logrecording;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import logging.Logger;

/**
 * Appends each log line, with its time and level, to a file that the user can send with a report.
 */
public class FileLogTree extends Logger.Tree {
    private static final String LEVELS = "??VDIWEA";

    private final File file;
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    public FileLogTree(File file) {
        this.file = file;
    }

    /**
     * Synchronized so that concurrent lines do not interleave and the non-thread-safe
     * SimpleDateFormat is used by one thread at a time.
     */
    @Override
    public synchronized void log(int priority, String message, Throwable throwable) {
        if (file == null) {
            return;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Indexed by Android priority, so WARN (5) gives W and ERROR (6) gives E; any value
        // outside 0 to 7 gives ?.
        char level = priority >= 0 && priority < LEVELS.length() ? LEVELS.charAt(priority) : '?';
        try (PrintWriter out = new PrintWriter(new FileWriter(file, true))) {
            out.println(timeFormat.format(new Date()) + " " + level + " " + message);
            if (throwable != null) {
                out.println(Log.getStackTraceString(throwable));
            }
        } catch (IOException e) {
            // Uses Log directly rather than Logger, so this failure never re-enters this tree.
            Log.w("FileLogTree", "cannot write log file " + file, e);
        }
    }
}
