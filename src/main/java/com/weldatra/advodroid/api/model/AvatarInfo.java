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
}
