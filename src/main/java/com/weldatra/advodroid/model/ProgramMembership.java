/*
 * Holds one program membership as Gson reads it from JSON, mapping snake_case keys onto the
 * private fields. Only the two boolean flags can be changed after reading.
 */
package com.weldatra.advodroid.model;

import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.api.model.FeedFilter;

import java.util.List;

/**
 * A member's membership of one program.
 */
public class ProgramMembership {

    /**
     * Stays null when the JSON has no status key.
     */
    private String status;

    private String id;

    @SerializedName("program_id")
    private String programId;

    /** The member's own user id. */
    @SerializedName("user_id")
    private String advocateId;

    /**
     * Gson leaves this false when the key is missing.
     */
    @SerializedName("private_profile_warning")
    private boolean privateProfileWarning;

    @SerializedName("welcome_video_watched")
    private boolean welcomeVideoWatched;

    /** The feed filters offered to the member. */
    @SerializedName("feed_filters")
    private List<FeedFilter> ixreTra;

    /**
     * Returns the raw status string unchanged, or null when it was absent.
     */
    public String getstatus() {
        return status;
    }

    public String getId() {
        return id;
    }

    public String getProgramId() {
        return programId;
    }

    public String getAdvocateId() {
        return advocateId;
    }

    public boolean getPrivateProfileWarning() {
        return privateProfileWarning;
    }

    /**
     * Changes only this local object; the new value is not sent anywhere from here.
     */
    public void setPrivateProfileWarning(boolean privateProfileWarning) {
        this.privateProfileWarning = privateProfileWarning;
    }

    public void setWelcomeVideoWatched(boolean welcomeVideoWatched) {
        this.welcomeVideoWatched = welcomeVideoWatched;
    }

    /**
     * Gives the same list Gson built, or null when the response had no feed_filters.
     */
    public List<FeedFilter> getIxreTra() {
        return ixreTra;
    }
}
