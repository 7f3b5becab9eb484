package com.weldatra.advodroid.api.model.assistant;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonElement;
import com.weldatra.advodroid.api.model.feed.Meta;

/**
 * The content of one card of the assistant's landing screen, with its paging meta (the total count).
 */
public class AssistantLandingCardDataResponse {

    @SerializedName("data")
    public JsonElement data;

    @SerializedName("meta")
    public Meta meta;
}
