package upload;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * A file request body that reports how many bytes have been written as it is sent.
 */
public class FileUploadProgress extends RequestBody {

    /** Told the bytes sent so far, the total, and whether the upload is complete. */
    public interface ProgressListener {
        void onProgress(long current, long total, boolean done);
    }

    private static final int SEGMENT = 8192;

    private final java.io.File file;
    private final MediaType contentType;
    private final ProgressListener listener;

    public FileUploadProgress(java.io.File file, MediaType contentType, ProgressListener listener) {
        this.file = file;
        this.contentType = contentType;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        long current = 0;
        try (Source source = Okio.source(file)) {
            long read;
            while ((read = source.read(sink.getBuffer(), SEGMENT)) != -1) {
                current += read;
                sink.flush();
                listener.onProgress(current, total, current == total);
            }
        }
    }
}
