package models;

import app.assistant.model.ApiResponse;

/**
 * The header row of an assistant list: its title, shown over the list's image. The server may
 * send it as the first item of a page; the screen shows it above the rows instead.
 */
public class ImageHeader extends ApiResponse<Object> {
    public String title;
    public String imageUrl;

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
