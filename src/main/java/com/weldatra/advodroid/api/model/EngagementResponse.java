package com.weldatra.advodroid.api.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The engagements the server recorded for a share.
 */
public class EngagementResponse {
    @SerializedName("engagements")
    public List<JsonObject> engagements;
}
