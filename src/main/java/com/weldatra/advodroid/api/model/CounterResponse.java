package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A counter read from the assistant server, such as the number of unread inbox items.
 */
public class CounterResponse {
    @SerializedName("count")
    public int count;
}
