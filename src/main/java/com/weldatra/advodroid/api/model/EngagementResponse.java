package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The engagements the server recorded for a share.
 */
public class EngagementResponse {
    @SerializedName("engagements")
    public List<Engagement> engagements;

    public List<Engagement> getEngagements() {
        return engagements;
    }

    /** One recorded engagement: the channel (app package) the content was shared to. */
    public static class Engagement {
        @SerializedName("channel")
        public String channel;

        public String getChannel() {
            return channel;
        }
    }
}
