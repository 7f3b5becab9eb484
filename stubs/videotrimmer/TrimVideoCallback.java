// Stand-in for the video-trimming library's listener (not served by a registry): only the members this project calls.
package videotrimmer;

import android.net.Uri;

/** What the trimmer reports: the start of a trim, its result, the limits passed, a cancel or an error. */
public interface TrimVideoCallback {
    void onTrimStarted();

    /** The trimmed file's address (file://). */
    void onTrimResult(Uri uri);

    /** The range picked is longer than the maximum duration (duration in milliseconds). */
    void onDurationLimitExceeded(long duration);

    /** The trimmed video would be larger than the maximum size (size in bytes). */
    void onSizeLimitExceeded(long size);

    void onCancel();

    void onError(String message, Throwable cause);
}
