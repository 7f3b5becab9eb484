/*
 * Holds a program's look as Gson reads it from JSON. Each private field takes the key named in its
 * SerializedName annotation, and the getters return the values as raw strings.
 */
package com.weldatra.advodroid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A program's look, read from JSON by Gson: its colours and the images of its wallpaper, icon and
 * side menu. Missing values stay null.
 */
public class Theme {
    @SerializedName("primary_color")
    @Expose
    private String primaryColor;
    @SerializedName("secondary_color")
    @Expose
    private String secondaryColor;
    /**
     * Colours and image addresses stay as strings, so any parsing or format check is left to the
     * caller.
     */
    @SerializedName("wallpaper_image_url")
    @Expose
    private String wallpaperImageUrl;
    @SerializedName("blurred_wallpaper_image_url")
    @Expose
    private String blurredWallpaperImageUrl;
    @SerializedName("icon_image")
    @Expose
    private String iconImage;
    @SerializedName("side_menu_image_url")
    @Expose
    private String sideMenuImageUrl;
    @SerializedName("theme_color")
    @Expose
    private String themeColor;
    @SerializedName("program_header_image_url")
    @Expose
    private String programHeaderImageUrl;

    /**
     * Each getter returns null for a key the JSON lacked.
     */
    public String getPrimaryColor() {
        return primaryColor;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    public String getWallpaperImageUrl() {
        return wallpaperImageUrl;
    }

    public String getBlurredWallpaperImageUrl() {
        return blurredWallpaperImageUrl;
    }

    public String getIconImage() {
        return iconImage;
    }

    public String getSideMenuImageUrl() {
        return sideMenuImageUrl;
    }

    public String getThemeColor() {
        return themeColor;
    }

    /**
     * Returns the header image address exactly as received from the server.
     */
    public String getProgramHeaderImageUrl() {
        return programHeaderImageUrl;
    }
}
