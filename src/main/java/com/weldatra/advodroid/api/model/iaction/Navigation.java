package com.weldatra.advodroid.api.model.iaction;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Where a navigation action goes: the link, whether it opens inside the app or outside, and its title. */
public class Navigation implements Serializable {

    @SerializedName("url")
    public String url;

    /** "internal" or "external". */
    @SerializedName("target")
    public String target;

    @SerializedName("title")
    public String title;

    public Navigation() {
    }

    public Navigation(String url, String target, String title) {
        this.url = url;
        this.target = target;
        this.title = title;
    }
}
