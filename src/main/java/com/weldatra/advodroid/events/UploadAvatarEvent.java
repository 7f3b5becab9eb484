package com.weldatra.advodroid.events;

/**
 * The result of uploading a profile picture: the image, how it ended and the image type it was
 * sent as (so a retry sends the same).
 */
public class UploadAvatarEvent {

    public enum Status {
        SUCCESS, FAILURE, IMAGE_DELETED_ONDEVICE
    }

    private final String imageUri;
    private final Status status;
    private final String imageType;

    public UploadAvatarEvent(String imageUri, Status status, String imageType) {
        this.imageUri = imageUri;
        this.status = status;
        this.imageType = imageType;
    }

    public String getImageUri() {
        return imageUri;
    }

    public Status getStatus() {
        return status;
    }

    public String getImageType() {
        return imageType;
    }
}
