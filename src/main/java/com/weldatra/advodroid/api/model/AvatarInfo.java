package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A member's avatar as the API sends it: an image, or initials on a colour when there is none.
 */
public class AvatarInfo {
    @SerializedName("image_url")
    @Expose
    public String imageUrl;
    @SerializedName("initials")
    @Expose
    public String initials;
    @SerializedName("color")
    @Expose
    public String color;

    @SerializedName("is_default")
    @Expose
    public boolean defaultAvatar;

    public boolean isDefaultAvatar() {
        return defaultAvatar;
    }

    public AvatarInfo() {
    }

    /** An avatar that is the image at this URL. */
    public AvatarInfo(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /** The colour drawn behind the initials when there is no image. */
    public String getColor() {
        return color;
    }

    /** The image's URL (imageUrl), under the name the profile helpers read. */
    public String getUrl() {
        return imageUrl;
    }

    public void setUrl(String url) {
        this.imageUrl = url;
    }
}
