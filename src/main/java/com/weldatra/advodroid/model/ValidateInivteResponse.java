package com.weldatra.advodroid.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to an invite check; getting it at all means the invite is valid.
 */
public class ValidateInivteResponse {

    @SerializedName("valid")
    private boolean valid;

    public boolean isValid() {
        return valid;
    }
}
