package com.weldatra.advodroid.api.model.assistant;

import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.api.model.iaction.Action;
import com.weldatra.advodroid.api.model.iaction.Request;

import cards.DismissableItem;

import java.io.Serializable;
import java.util.Map;

/**
 * One entry of the assistant's inbox: its text and picture, the action a tap runs, the request
 * that marks it opened, and the context its analytics carry.
 */
public class AssistantInboxItem implements Serializable, DismissableItem {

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

    @SerializedName("dismissable")
    public boolean dismissable;

    @SerializedName("dismiss_request")
    public Request dismissRequest;

    /** Set once the member swiped the item away. */
    public transient boolean dismissed;

    public String getIdentifier() {
        return identifier;
    }

    @Override
    public boolean isDismissable() {
        return dismissable && !dismissed;
    }

    @Override
    public Request getDismissRequest() {
        return dismissRequest;
    }

    @Override
    public String getAnalyticsKey() {
        return "ADV:Assistant:Inbox:dismiss";
    }

    @Override
    public void onDismiss() {
        dismissed = true;
    }
}
