package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Where a video is uploaded to.
 */
public class VideoUploadUrlResponse {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
