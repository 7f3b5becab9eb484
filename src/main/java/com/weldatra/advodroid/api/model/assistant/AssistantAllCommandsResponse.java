package com.weldatra.advodroid.api.model.assistant;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonElement;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.feed.Meta;

import java.util.List;

/**
 * Every command the assistant knows, as the server lists them.
 */
public class AssistantAllCommandsResponse {

    @SerializedName("data")
    public JsonElement data;

    @SerializedName("meta")
    public Meta meta;

    /** The commands, as buttons that run them. */
    @SerializedName("items")
    public List<ApiButtonModel> items;
}
