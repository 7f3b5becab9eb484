package com.weldatra.advodroid.mediaPicker.internal.entity;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.weldatra.advodroid.mediaPicker.stickers.widget.entity.ImageEntity;
import com.weldatra.advodroid.mediaPicker.stickers.widget.layers.Layer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ItemTest {
    /** The preview hands its items back in a parcel; the stickers placed on one go with it. */
    @Test
    public void parcelKeepsTheStickersPlacedOnTheItem() {
        Item item = new Item(7, "image/png", 1, 64);
        item.stickers = Collections.singletonList(new ImageEntity(new Layer(), 2, 3, "https://example.test/s.png"));

        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Item copy = Item.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(1, copy.stickers.size());
        ImageEntity sticker = (ImageEntity) copy.stickers.get(0);
        assertEquals(2, sticker.getOriginX());
        assertEquals(3, sticker.getOriginY());
        assertEquals("https://example.test/s.png", sticker.getStickerUrl());
    }
}
