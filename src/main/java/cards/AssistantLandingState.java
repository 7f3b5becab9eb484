package cards;

import com.weldatra.advodroid.api.model.feed.Page;
import com.weldatra.advodroid.assistantredux.AssistantItemType;
import com.weldatra.advodroid.assistantredux.ContentType;

/**
 * One entry of the assistant's landing screen: its kind, the text its tab shows, and the data
 * of type T it was made from.
 */
public class AssistantLandingState<T> {

    public AssistantItemType type;

    public String value;

    public T data;

    /** The endpoint its cards are fetched from. */
    public String landingKey;

    /** The content type its cards are shown as. */
    public ContentType contentType;

    /** The paging of its cards: the total count the server last reported. */
    public Page pagination = new Page();

    public AssistantLandingState() {
    }

    public AssistantLandingState(AssistantItemType type, String value, T data) {
        this.type = type;
        this.value = value;
        this.data = data;
    }
}
