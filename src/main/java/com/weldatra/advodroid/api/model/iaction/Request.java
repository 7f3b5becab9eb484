/*
 * Describes the call a request action makes: an endpoint, a method and a JSON payload. These are
 * public strings that Gson fills through the empty constructor, or that the three-argument
 * constructor sets in that order.
 */
package com.weldatra.advodroid.api.model.iaction;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Request implements Serializable {

    @SerializedName("endpoint")
    public String endpoint;

    @SerializedName("method")
    public String method;

    /** The body sent with the request, as JSON text. */
    @SerializedName("payload")
    public String payload;

    public Request() {
    }

    public Request(String endpoint, String method, String payload) {
        this.endpoint = endpoint;
        this.method = method;
        this.payload = payload;
    }
}
