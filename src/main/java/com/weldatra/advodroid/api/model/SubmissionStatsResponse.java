package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * How the member's submissions did: how many were published, and the views and likes they got.
 */
public class SubmissionStatsResponse {

    @SerializedName("published_count")
    private int publishedCount;
    @SerializedName("views_count")
    private int viewsCount;
    @SerializedName("likes_count")
    private int likesCount;

    public int getPublishedCount() {
        return publishedCount;
    }

    public int getViewsCount() {
        return viewsCount;
    }

    public int getLikesCount() {
        return likesCount;
    }
}
