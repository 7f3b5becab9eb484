package com.weldatra.advodroid.api.model.assistant;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import com.weldatra.advodroid.api.model.feed.Meta;

/**
 * A page of assistant messages (an inbox, a to-do list, notifications) with its paging meta.
 */
public class AssistantListResponse {

    @SerializedName("data")
    public List<AssistantMessageApiModel> data;

    @SerializedName("meta")
    public Meta meta;
}
