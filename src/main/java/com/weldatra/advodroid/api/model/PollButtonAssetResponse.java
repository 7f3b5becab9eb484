package com.weldatra.advodroid.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The images of a poll's buttons as the API sends them.
 */
public class PollButtonAssetResponse {

    @SerializedName("data")
    private ArrayList<AssetButton> data;

    public ArrayList<AssetButton> getData() {
        return data;
    }
}
