package com.weldatra.advodroid.api.model.assistant;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonElement;
import com.weldatra.advodroid.api.model.feed.Meta;

import java.util.List;

/**
 * The services (apps) the assistant offers, as the server lists them.
 */
public class AssistantServicesResponse {

    @SerializedName("data")
    public Data data;

    @SerializedName("meta")
    public Meta meta;

    /** The listed services and the subject that says what kind of content they are. */
    public static class Data {

        @SerializedName("subject")
        public Subject subject;

        @SerializedName("items")
        public List<JsonElement> items;
    }

    public static class Subject {

        /** The content type the services are shown as. */
        @SerializedName("type")
        public String type;
    }
}
