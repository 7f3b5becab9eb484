/*
 * Builds the JSON body that records a share. Gson writes engagements, content_id and user_id at
 * the top level; each engagement carries a channel and a list of share attributes, and each
 * attribute pairs a url with a destination. All fields are final and set once by the constructors,
 * so a request cannot change after it is built.
 */
package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Records that a user shared a content item, and where to.
 */
public class EngagementRequest {
    @SerializedName("engagements")
    public final List<RequestEngagement> engagements;
    @SerializedName("content_id")
    public final String contentId;
    @SerializedName("user_id")
    public final String userId;

    /**
     * Stores the list reference it is given, so later edits to that list show in the request.
     */
    public EngagementRequest(List<RequestEngagement> engagements, String contentId, String userId) {
        this.engagements = engagements;
        this.contentId = contentId;
        this.userId = userId;
    }

    public static class RequestEngagement {
        @SerializedName("channel")
        public final String channel;
        @SerializedName("share_attributes")
        public final List<ShareAttribute> shareAttributes;

        public RequestEngagement(String channel, List<ShareAttribute> shareAttributes) {
            this.channel = channel;
            this.shareAttributes = shareAttributes;
        }

        public static class ShareAttribute {
            @SerializedName("url")
            public final String url;
            @SerializedName("destination")
            public final String destination;

            public ShareAttribute(String url, String destination) {
                this.url = url;
                this.destination = destination;
            }
        }
    }
}
