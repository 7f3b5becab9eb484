package models;

import app.assistant.model.ApiResponse;

import java.io.File;

/**
 * The header row of an assistant list: its title, shown over the list's image. The server may
 * send it as the first item of a page; the screen shows it above the rows instead.
 */
public class ImageHeader extends ApiResponse<Object> {
    public String title;
    public String imageUrl;
    /** The header image's link, where the landing's resource header gives one. */
    public String url;
    /** The header image as a file on the device, shown when there is no link. */
    public File localImage;

    public ImageHeader() {
    }

    public ImageHeader(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
