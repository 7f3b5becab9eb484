/*
 * Checks Layer's scale and rotation rules and its parcel round trip. adjustScale adds the delta to
 * the scale, starting from 1. A change is ignored if it would pass the maximum of 4, or if scale
 * times the given size would fall under 50 px. rotate adds degrees and wraps a full turn.
 */
package com.weldatra.advodroid.mediaPicker.stickers.widget.layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayerTest {
    @Test
    public void scaleIsAddedWithinItsBoundsAndRotationWraps() {
        Layer layer = new Layer();
        layer.adjustScale(0.5f, 100);
        assertEquals(1.5f, layer.getScale(), 0f);
        layer.adjustScale(3f, 100);          // 4.5 is past the maximum of 4
        assertEquals(1.5f, layer.getScale(), 0f);
        layer.adjustScale(-1.2f, 100);       // 0.3 * 100 = 30 is below the 50 px floor
        assertEquals(1.5f, layer.getScale(), 0f);
        // With a size of 1000, 0.3 gives 300 px, above the floor, so the same -1.2 is accepted:
        // 1.5 - 1.2 = 0.3.
        layer.adjustScale(-1.2f, 1000);
        assertEquals(0.3f, layer.getScale(), 1e-6f);

        layer.rotate(-10f);
        // -10 plus -355 is -365, which wraps by 360 to -5 and keeps the negative sign.
        layer.rotate(-355f);
        assertEquals(-5f, layer.getRotation(), 0f);
    }

    @Test
    public void parcelRoundTripKeepsEveryField() {
        Layer layer = new Layer();
        layer.rotate(30f);
        // From the starting scale of 1, adding 1 gives the 2 read back below.
        layer.adjustScale(1f, 100);
        layer.translate(3f, -4f);
        layer.setFlipped(true);

        Parcel parcel = Parcel.obtain();
        layer.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Layer copy = Layer.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(30f, copy.getRotation(), 0f);
        assertEquals(2f, copy.getScale(), 0f);
        assertEquals(3f, copy.getTranslateX(), 0f);
        assertEquals(-4f, copy.getTranslateY(), 0f);
        assertTrue(copy.getFlipped());
    }
}
