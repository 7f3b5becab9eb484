package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * How a channel takes submissions: whether members may publish to it and which content types.
 */
public class PublishingConfiguration {
    @SerializedName("can_publish")
    @Expose
    public boolean canPublish;
    @SerializedName("content_types")
    @Expose
    public List<String> contentTypes;
}
