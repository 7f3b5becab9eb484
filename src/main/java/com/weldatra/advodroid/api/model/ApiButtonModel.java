/*
 * Gson-mapped description of a button sent by the API, carrying its label, images, target endpoint
 * and method, destination, tracking data and an optional Action. getEndpoint, getMethod and
 * getType take their value from the nested Action first and fall back to the button's own
 * top-level fields. All other getters return the stored field as is.
 */
package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.api.model.iaction.Action;
import com.weldatra.advodroid.api.model.iaction.Request;

import java.io.Serializable;
import java.util.Map;

public class ApiButtonModel implements Serializable {

    @SerializedName("action")
    private Action action;

    /**
     * Any of the JSON keys buttonText, button_text or title fills this field; buttonImageUrl and
     * key likewise accept one alternate key each.
     */
    @SerializedName(value = "buttonText", alternate = {"button_text", "title"})
    private String buttonText;

    @SerializedName(value = "button_image_url", alternate = {"image_url"})
    private String buttonImageUrl;

    @SerializedName("endpoint")
    private String endpoint;

    @SerializedName("image")
    private PollButtonImage image;

    @SerializedName("method")
    private String method;

    @SerializedName("type")
    private String type;

    @SerializedName("external_url")
    private String destinationUrl;

    @SerializedName("destination_method")
    private String destinationMethod;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("destinationCode")
    private String destinationCode;

    @SerializedName("selected")
    private PollSelectedButtonImage pollSelectedButtonImage;


    @SerializedName("payload_string")
    private String payloadString;

    @SerializedName("attribution")
    private String attribution;

    @SerializedName(value = "key", alternate = {"analytics_key"})
    private String key;

    /**
     * getTrackingContext hands back this same map object, and the two-argument constructor stores
     * the caller's map as given.
     */
    @SerializedName("tracking_context")
    private Map<String, String> trackingContext;

    @SerializedName("deeplink_url")
    private String deeplinkUrl;

    @SerializedName("identifier")
    private String identifier;

    public Action getAction() {
        return action;
    }

    public String getAttribution() {
        return attribution;
    }

    public String getButtonImageUrl() {
        return buttonImageUrl;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public String getDestinationUrl() {
        return destinationUrl;
    }

    public String getEndpoint() {
        // The request's endpoint wins only when both action and action.request are non-null, even
        // if that endpoint is null; for example, an action with no request falls back to the
        // top-level endpoint field.
        Action action = this.action;
        if (action != null) {
            Request request = action.request;
            if (request != null) {
                return request.endpoint;
            }
        }
        return endpoint;
    }

    public String getId() {
        return id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getKey() {
        return key;
    }

    public String getMethod() {
        // Same precedence as getEndpoint: action.request.method when both exist, else the
        // top-level method.
        Action action = this.action;
        if (action != null) {
            Request request = action.request;
            if (request != null) {
                return request.method;
            }
        }
        return method;
    }

    public String getName() {
        return name;
    }

    public String getPayloadString() {
        return payloadString;
    }

    public PollButtonImage getPollButtonImage() {
        return image;
    }

    public PollSelectedButtonImage getPollSelectedButtonImage() {
        return pollSelectedButtonImage;
    }

    /**
     * Gets tracking context.
     *
     * @return the tracking context
     */
    public Map<String, String> getTrackingContext() {
        return trackingContext;
    }

    /**
     * Gets type.
     *
     * @return the action's type if an action is set, otherwise this button's type
     */
    public String getType() {
        // A set action whose type is null yields null; the top-level type is then not consulted.
        return action != null ? action.type : type;
    }

    /**
     * Sets button image url.
     *
     * @param buttonImageUrl the button image url
     */
    public void setButtonImageUrl(String buttonImageUrl) {
        this.buttonImageUrl = buttonImageUrl;
    }

    /**
     * Sets button text.
     *
     * @param buttonText the button text
     */
    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    /**
     * Default Constructor.
     */
    public ApiButtonModel() {
    }

    /**
     * Builds a button from an action alone, leaving every other field null, so its endpoint,
     * method and type come from that action.
     */
    public ApiButtonModel(Action action, Map<String, String> trackingContext) {
        this.action = action;
        this.trackingContext = trackingContext;
    }



    public void setName(String name) {
        this.name = name;
    }

}
