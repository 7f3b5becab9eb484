package app.assistant.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One card of the assistant's lists, built from a server response of type T: the layout of the
 * card, the layout of each of its items, and the items it binds.
 */
public class ApiResponse<T> {

    public int cardLayoutId;

    public int itemLayoutId;

    public final List<Object> items = new ArrayList<>();

    /** The id of the message the card was built from; dismissing the card removes it by this id. */
    public String id;

    public String getId() {
        return id;
    }
}
