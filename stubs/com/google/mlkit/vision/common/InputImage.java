// Stand-in for ML Kit Vision (not served as a jar): an image reduced to the luminance that barcode scanning reads.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.media.Image;

import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;

import java.nio.ByteBuffer;

public class InputImage {
    private final LuminanceSource luminance;
    private final int rotationDegrees;

    private InputImage(LuminanceSource luminance, int rotationDegrees) {
        this.luminance = luminance;
        this.rotationDegrees = rotationDegrees;
    }

    /** A YUV camera frame: its first plane is the luminance. */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer().duplicate();
        buffer.rewind();
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        int rowStride = plane.getRowStride();
        int height = image.getHeight();
        return new InputImage(new PlanarYUVLuminanceSource(data, rowStride, data.length / rowStride, 0, 0,
                image.getWidth(), height, false), rotationDegrees);
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new InputImage(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels), rotationDegrees);
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }

    public int getWidth() {
        return luminance.getWidth();
    }

    public int getHeight() {
        return luminance.getHeight();
    }

    /** The image's luminance, for the scanners of this stand-in. */
    public LuminanceSource getLuminanceSource() {
        return luminance;
    }
}
