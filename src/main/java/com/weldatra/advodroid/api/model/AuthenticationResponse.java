package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The answer to a sign-in step: either a code naming the next stage (e.g. "verify_email") or
 * the session data of a member now signed in.
 */
public class AuthenticationResponse implements Serializable {

    @SerializedName("code")
    private String code;

    @SerializedName("email")
    private String email;

    @SerializedName("data")
    private Data data;

    public String getCode() {
        return code;
    }

    public String getEmail() {
        return email;
    }

    public Data getData() {
        return data;
    }

    /** The session of a signed-in member. */
    public static class Data implements Serializable {
        @SerializedName("session_id")
        private String sessionId;

        @SerializedName("session_token")
        private String sessionToken;

        @SerializedName("user_id")
        private String userId;

        @SerializedName("profile_id")
        private String profileId;

        @SerializedName("program_id")
        private String programId;

        public String getSessionId() {
            return sessionId;
        }

        public String getSessionToken() {
            return sessionToken;
        }

        public String getUserId() {
            return userId;
        }

        public String getProfileId() {
            return profileId;
        }

        public String getProgramId() {
            return programId;
        }
    }
}
