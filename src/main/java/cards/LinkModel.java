package cards;

import app.assistant.model.ApiResponse;

/**
 * An assistant card that opens a web page.
 */
public class LinkModel extends ApiResponse<Object> {
    public String url;
    public String title;
}
