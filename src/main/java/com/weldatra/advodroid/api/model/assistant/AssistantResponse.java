package com.weldatra.advodroid.api.model.assistant;

import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.api.model.feed.Meta;

/**
 * The assistant's answer to a command or an action: the message it replies with.
 */
public class AssistantResponse {

    @SerializedName("data")
    public AssistantMessageApiModel data;

    @SerializedName("meta")
    public Meta meta;
}
