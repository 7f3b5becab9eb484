package com.weldatra.advodroid.mediaPicker.internal.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picked media file: its media-store id and bucket, its mime type and size in bytes.
 */
public class Item implements Parcelable {

    public final long id;
    public final String mimeType;
    public final long bucketId;
    public final long size;

    public Item(long id, String mimeType, long bucketId, long size) {
        this.id = id;
        this.mimeType = mimeType;
        this.bucketId = bucketId;
        this.size = size;
    }

    protected Item(Parcel in) {
        id = in.readLong();
        mimeType = in.readString();
        bucketId = in.readLong();
        size = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(mimeType);
        dest.writeLong(bucketId);
        dest.writeLong(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
