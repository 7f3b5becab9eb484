// Stand-in for the video-trimming library's view (not served by a registry): only the members this project calls.
package videotrimmer;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Locale;

/**
 * Shows the video's range (start and end bars, the whole video at first), a cancel and a save
 * control. Save checks the duration and size limits, then writes the range to a new file in the
 * destination folder: a copy for the whole video, else the range cut from it.
 */
public class VideoTrimmer extends LinearLayout {
    public final SeekBar start;
    public final SeekBar end;
    public final TextView range;
    public final Button cancel;
    public final Button save;

    private int maxDuration;
    private int maxVideoSize;
    private String destinationPath;
    private TrimVideoCallback listener;
    private Uri videoUri;
    private long durationMs;

    public VideoTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        range = new TextView(context);
        start = bar(context);
        end = bar(context);
        LinearLayout buttons = new LinearLayout(context);
        cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        save = new Button(context);
        save.setText("Save");
        save.setOnClickListener(v -> trim());
        buttons.addView(cancel);
        buttons.addView(save);
        addView(range);
        addView(start);
        addView(end);
        addView(buttons);
    }

    private SeekBar bar(Context context) {
        SeekBar bar = new SeekBar(context);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showRange();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return bar;
    }

    /** The longest range that may be saved, in seconds. */
    public int getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    /** The largest video that may be saved, in megabytes. */
    public void setmMaxVideoSize(int maxVideoSize) {
        this.maxVideoSize = maxVideoSize;
    }

    public String getDestinationPath() {
        return destinationPath;
    }

    public void setDestinationPath(String destinationPath) {
        this.destinationPath = destinationPath;
    }

    public void setOnTrimVideoListener(TrimVideoCallback listener) {
        this.listener = listener;
    }

    /** Reads the video's duration and picks the whole video. */
    public void setVideoURI(Uri videoUri) {
        this.videoUri = videoUri;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(getContext(), videoUri);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            durationMs = duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            durationMs = 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                // nothing held
            }
        }
        reset();
    }

    /** Picks the whole video again. */
    public void reset() {
        start.setMax((int) durationMs);
        end.setMax((int) durationMs);
        start.setProgress(0);
        end.setProgress((int) durationMs);
        save.setEnabled(true);
        showRange();
    }

    private void showRange() {
        range.setText(String.format(Locale.US, "%s - %s", time(start.getProgress()), time(end.getProgress())));
    }

    private static String time(long ms) {
        return String.format(Locale.US, "%d:%02d", ms / 60000, ms / 1000 % 60);
    }

    private void trim() {
        final long from = Math.min(start.getProgress(), end.getProgress());
        final long to = Math.max(start.getProgress(), end.getProgress());
        final File source = new File(videoUri.getPath());
        final boolean whole = from == 0 && to == durationMs;
        long size = whole || durationMs == 0 ? source.length() : source.length() * (to - from) / durationMs;
        if (to - from > maxDuration * 1000L) {
            listener.onDurationLimitExceeded(to - from);
            return;
        }
        if (size > maxVideoSize * 1024L * 1024L) {
            listener.onSizeLimitExceeded(size);
            return;
        }
        save.setEnabled(false);
        listener.onTrimStarted();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File target = new File(destinationPath, "trimmed_" + System.currentTimeMillis() + ".mp4");
            try {
                if (whole) {
                    copy(source, target);
                } else {
                    cut(source, target, from * 1000, to * 1000);
                }
                main.post(() -> listener.onTrimResult(Uri.fromFile(target)));
            } catch (IOException | RuntimeException e) {
                target.delete();
                main.post(() -> listener.onError(null, e));
            }
        }).start();
    }

    private static void copy(File source, File target) throws IOException {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[65536];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
        }
    }

    /** Copies the samples of each track from the sync frame before fromUs up to toUs into a new MP4. */
    private static void cut(File source, File target, long fromUs, long toUs) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(source.getPath());
        MediaMuxer muxer = new MediaMuxer(target.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        int[] tracks = new int[extractor.getTrackCount()];
        int bufferSize = 1 << 20;
        for (int i = 0; i < tracks.length; i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            extractor.selectTrack(i);
            tracks[i] = muxer.addTrack(format);
            if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
            }
        }
        ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        extractor.seekTo(fromUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        muxer.start();
        try {
            for (int size = extractor.readSampleData(buffer, 0); size >= 0 && extractor.getSampleTime() <= toUs;
                    size = extractor.readSampleData(buffer, 0)) {
                info.set(0, size, Math.max(0, extractor.getSampleTime() - fromUs), extractor.getSampleFlags());
                muxer.writeSampleData(tracks[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
            }
            muxer.stop();
        } finally {
            muxer.release();
            extractor.release();
        }
    }
}
