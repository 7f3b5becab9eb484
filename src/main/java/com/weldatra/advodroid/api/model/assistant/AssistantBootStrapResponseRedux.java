package com.weldatra.advodroid.api.model.assistant;

import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.api.model.feed.Meta;

/**
 * The assistant's start-up data: its actions, routes and landing entries.
 */
public class AssistantBootStrapResponseRedux {

    @SerializedName("data")
    public AssistantBootStrapRedux data;

    @SerializedName("meta")
    public Meta meta;
}
