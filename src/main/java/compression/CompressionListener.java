package compression;

/**
 * Follows a video compression: its progress in percent, and how it ended.
 */
public interface CompressionListener {
    void onProgress(double percent);

    /** The compression finished; the state tells whether the output was written. */
    void onCompleted(int state);

    void onFailed(Throwable throwable);

    void onCanceled();
}
