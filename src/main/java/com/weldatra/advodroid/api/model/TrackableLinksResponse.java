package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The tracked share links made for a content item: a short URL and the original URL made unique
 * for this share.
 */
public class TrackableLinksResponse {

    @SerializedName("data")
    private List<TrackableLink> trackableLinks = new ArrayList<>();

    public List<TrackableLink> getTrackableLinks() {
        return trackableLinks;
    }

    public static class TrackableLink {
        @SerializedName("short_url")
        private String shortUrl;
        @SerializedName("uniquified_original_url")
        private String uniquifiedOriginalUrl;

        public String getShortUrl() {
            return shortUrl;
        }

        public String getUniquifiedOriginalUrl() {
            return uniquifiedOriginalUrl;
        }
    }
}
