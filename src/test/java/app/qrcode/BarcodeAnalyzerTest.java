/*
 * Feeds real QR frames to BarcodeAnalyzer and checks its rate limit and how it handles frames.
 * qrFrame renders text with ZXing into one 8-bit luminance plane inside an Image, and Frame wraps
 * that Image as an ImageProxy that counts its close calls. The analyzer gets a failure callback
 * and a callback that receives the barcodes found. The test expects the first frame to be decoded,
 * a second frame in the same second to be skipped, and both frames to be closed exactly once.
 */
package app.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.Image;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BarcodeAnalyzerTest {
    /**
     * Frame width and height in pixels. The plane's row stride equals this value because the rows
     * are packed with no padding.
     */
    private static final int SIZE = 200;

    private static Image qrFrame(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
        byte[] luminance = new byte[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // Dark modules become 0 and light ones 255, one byte per pixel in row-major order,
                // so the pixel at (x, y) sits at y * SIZE + x.
                luminance[y * SIZE + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        Image.Plane plane = new Image.Plane() {
            @Override public int getRowStride() { return SIZE; }
            @Override public int getPixelStride() { return 1; }
            // A new wrapper is made on each call, so every reader starts at position 0 over the
            // same bytes.
            @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(luminance); }
        };
        return new Image() {
            @Override public int getFormat() { return 35; }
            @Override public int getWidth() { return SIZE; }
            @Override public int getHeight() { return SIZE; }
            @Override public long getTimestamp() { return 0; }
            @Override public Plane[] getPlanes() { return new Plane[] {plane}; }
            @Override public void close() { }
            @Override public int getTransform() { return 0; }
            @Override public int getScalingMode() { return 0; }
        };
    }

    private static final class Frame implements ImageProxy {
        final Image image;
        /**
         * Counts close calls, so the test can see that each frame is closed once and not twice.
         */
        int closed;

        Frame(Image image) {
            this.image = image;
        }

        @Override public Image getImage() { return image; }
        @Override public ImageInfo getImageInfo() { return () -> 90; }
        @Override public int getWidth() { return SIZE; }
        @Override public int getHeight() { return SIZE; }
        @Override public void close() { closed++; }
    }

    @Test
    public void scansAtMostOneFramePerSecondAndClosesEveryFrame() throws Exception {
        List<String> detected = new ArrayList<>();
        int[] failures = {0};
        BarcodeAnalyzer analyzer = new BarcodeAnalyzer(
                () -> { failures[0]++; return Unit.INSTANCE; },
                barcodes -> { for (Barcode b : barcodes) detected.add(b.getRawValue()); return Unit.INSTANCE; });

        Frame first = new Frame(qrFrame("https://example.test/join?code=ABC"));
        // The assertions right after this call need the decode result to be delivered before
        // analyze returns.
        analyzer.analyze(first);
        assertEquals(List.of("https://example.test/join?code=ABC"), detected);
        assertEquals(1, first.closed);

        Frame second = new Frame(qrFrame("https://example.test/other"));
        analyzer.analyze(second);           // within the same second: dropped unscanned
        assertEquals(1, detected.size());
        assertEquals(1, second.closed);
        assertTrue(failures[0] == 0);
    }
}
