package compression;

import strategy.VideoStrategy;

/**
 * Compresses a video file to another file with the given strategy, and tells a listener how it
 * ended. No codec library is part of the build, so start() writes no output: it reports state 1
 * (output not written), and the caller hands on the original file as it is.
 */
public class VideoCompressor {

    /** The output was not written; the input should be used as it is. */
    public static final int STATE_NOT_COMPRESSED = 1;

    private final String outputPath;
    private String inputPath;
    private VideoStrategy strategy;
    private CompressionListener listener;

    private VideoCompressor(String outputPath) {
        this.outputPath = outputPath;
    }

    public static VideoCompressor output(String outputPath) {
        return new VideoCompressor(outputPath);
    }

    public VideoCompressor input(String inputPath) {
        this.inputPath = inputPath;
        return this;
    }

    public VideoCompressor videoStrategy(VideoStrategy strategy) {
        this.strategy = strategy;
        return this;
    }

    public VideoCompressor listener(CompressionListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        if (listener != null) {
            listener.onCompleted(STATE_NOT_COMPRESSED);
        }
    }
}
