package com.weldatra.advodroid.api.model.assistant;

import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.api.model.iaction.Action;
import com.weldatra.advodroid.api.model.iaction.Request;

import java.io.Serializable;
import java.util.Map;

/**
 * One entry of the assistant's inbox: its text and picture, the action a tap runs, the request
 * that marks it opened, and the context its analytics carry.
 */
public class AssistantInboxItem implements Serializable {

    @SerializedName("identifier")
    public String identifier;

    @SerializedName("text")
    public String inboxItemText;

    @SerializedName("attribution")
    public String attribution;

    @SerializedName("button_image_url")
    public String buttonImageUrl;

    @SerializedName("position")
    public int position;

    @SerializedName("action")
    public Action action;

    @SerializedName("open_request")
    public Request openRequest;

    @SerializedName("tracking_context")
    public Map<String, Object> trackingContext;

    public String getIdentifier() {
        return identifier;
    }
}
