package com.weldatra.advodroid.mediaPicker;

/**
 * A kind of media the picker can offer; its text form is the mime type.
 */
public enum MimeType {
    JPEG("image/jpeg");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
