package com.weldatra.advodroid.api.model.iaction;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Action implements Serializable {

    @SerializedName("type")
    public String type;

    @SerializedName("request")
    public Request request;

    @SerializedName("navigation")
    public Navigation navigation;

    public Action() {
    }

    public Action(String type, Navigation navigation, Request request) {
        this.type = type;
        this.navigation = navigation;
        this.request = request;
    }

    /** Where the action was started from, for the screen it opens; not sent by the server. */
    public String actionContext;

    /** A request action runs its request in place. */
    public boolean isRequest() {
        return "request".equals(type);
    }

    /** A navigation action opens another screen. */
    public boolean isNavigationAction() {
        return "navigation".equals(type);
    }

    public void setActionContext(String actionContext) {
        this.actionContext = actionContext;
    }
}
