package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * What the server knows of this app at start: the app's settings (mobile_app) and the ids of
 * the programs it opens.
 */
public class BootStrapResponse implements Serializable {

    @SerializedName("mobile_app")
    public MobileApp mobileApp;

    @SerializedName("programs")
    public List<String> programs;

    public MobileApp getMobileApp() {
        return mobileApp;
    }

    public List<String> getPrograms() {
        return programs;
    }

    /** The app's settings on the server. */
    public static class MobileApp implements Serializable {
        @SerializedName("app_identifier")
        public String appIdentifier;

        @SerializedName("is_multitenant")
        public boolean isMultitenant;

        @SerializedName("bifrost_url")
        public String bifrostUrl;

        @SerializedName("validation_token")
        public String validationToken;
    }
}
