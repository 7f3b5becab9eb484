package com.weldatra.advodroid.api.model.assistant;

import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.api.model.feed.Meta;

/**
 * One assistant message (an item opened or answered) with the answer's meta.
 */
public class AssistantItemResponse {

    @SerializedName("data")
    public AssistantMessageApiModel data;

    @SerializedName("meta")
    public Meta meta;
}
