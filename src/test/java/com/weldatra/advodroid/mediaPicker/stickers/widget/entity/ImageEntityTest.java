/*
 * Checks how ImageEntity sizes a sticker bitmap to its view and what survives parcelling. With a
 * 1000 by 500 view and a 200 by 200 bitmap, setBitmapAndFit gives a scale of 2.5. The width stays
 * the bitmap's 200, and the points hold its unscaled corners. Parcelling keeps the layer's
 * rotation, the origin and the sticker URL, but the copy has no bitmap and a width of 0.
 */
package com.weldatra.advodroid.mediaPicker.stickers.widget.entity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.os.Parcel;

import com.weldatra.advodroid.mediaPicker.stickers.widget.layers.Layer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageEntityTest {
    @Test
    public void fitsTheBitmapInsideTheViewAndKeepsItsCorners() {
        ImageEntity entity = new ImageEntity(new Layer(), 10, 20, "https://example.test/s.png");
        entity.setViewWidth(1000);
        entity.setViewHeight(500);
        entity.setBitmapAndFit(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        // 2.5 equals the view height 500 over the bitmap's 200, the smaller of the two ratios; the
        // width ratio, 1000 over 200, would give 5.
        assertEquals(2.5f, entity.getScale(), 0f);
        assertEquals(200, entity.getWidth());
        float[] corners = new float[8];
        // Only the first eight floats are compared: four corners as x, y pairs from top-left
        // clockwise. Any further values are ignored.
        System.arraycopy(entity.getPoints(), 0, corners, 0, 8);
        assertArrayEquals(new float[] {0, 0, 200, 0, 200, 200, 0, 200}, corners, 0f);
    }

    @Test
    public void parcelKeepsLayerOriginAndUrlButNotTheBitmap() {
        Layer layer = new Layer();
        layer.rotate(45f);
        ImageEntity entity = new ImageEntity(layer, 10, 20, "https://example.test/s.png");
        entity.setBitmapAndFit(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));

        Parcel parcel = Parcel.obtain();
        entity.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ImageEntity copy = ImageEntity.CREATOR.createFromParcel(parcel);
        // Read is done, so the parcel goes back to the pool before the assertions.
        parcel.recycle();

        assertEquals(45f, copy.getImageLayer().getRotation(), 0f);
        assertEquals(10, copy.getOriginX());
        assertEquals(20, copy.getOriginY());
        assertEquals("https://example.test/s.png", copy.getStickerUrl());
        assertNull(copy.getBitmap());
        assertEquals(0, copy.getWidth());
    }
}
