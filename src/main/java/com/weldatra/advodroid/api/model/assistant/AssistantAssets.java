package com.weldatra.advodroid.api.model.assistant;

import com.google.gson.annotations.SerializedName;

/**
 * One image of the program's assistant assets: the key screens look it up by, and where it is
 * downloaded from.
 */
public class AssistantAssets {

    @SerializedName("key")
    public String key;

    @SerializedName("url")
    public String url;
}
