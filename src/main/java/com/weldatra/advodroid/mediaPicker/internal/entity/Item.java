package com.weldatra.advodroid.mediaPicker.internal.entity;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.weldatra.advodroid.mediaPicker.stickers.widget.entity.MotionEntity;

/**
 * One picked media file: its media-store id and bucket, its mime type and size in bytes, and the
 * address its content is read from (the media store's, unless the file was replaced).
 */
public class Item implements Parcelable {

    public final long id;
    public final String mimeType;
    public final long bucketId;
    public final long size;
    public final Uri uri;
    /** Stickers placed on the image in the editor; the upload draws them into a copy first. */
    public java.util.List<MotionEntity> stickers;
    /** The picked file's path, when the item is a file of its own; its size in pixels. */
    public String path;
    public int width, height;

    public Item(long id, String mimeType, long bucketId, long size) {
        this(id, mimeType, bucketId, size, null);
    }

    private Item(long id, String mimeType, long bucketId, long size, Uri uri) {
        this.id = id;
        this.mimeType = mimeType;
        this.bucketId = bucketId;
        this.size = size;
        this.uri = uri != null ? uri : ContentUris.withAppendedId(contentUriFor(mimeType), id);
    }

    protected Item(Parcel in) {
        id = in.readLong();
        mimeType = in.readString();
        bucketId = in.readLong();
        size = in.readLong();
        uri = in.readParcelable(Uri.class.getClassLoader());
        stickers = in.readParcelableList(new java.util.ArrayList<>(), MotionEntity.class.getClassLoader());
        path = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    /** The same item read from another file, such as a copy with stickers drawn in. */
    public static Item withUri(Item item, Uri uri) {
        return new Item(item.id, item.mimeType, item.bucketId, item.size, uri);
    }

    private static Uri contentUriFor(String mimeType) {
        if (mimeType != null && mimeType.startsWith("video/")) {
            return android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        return android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(mimeType);
        dest.writeLong(bucketId);
        dest.writeLong(size);
        dest.writeParcelable(uri, flags);
        dest.writeParcelableList(stickers, flags);
        dest.writeString(path);
        dest.writeInt(width);
        dest.writeInt(height);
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
