package cards;

import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatra.advodroid.api.model.feed.Page;
import com.weldatra.advodroid.assistantredux.AssistantItemType;
import com.weldatra.advodroid.assistantredux.ContentType;

import java.util.ArrayList;
import java.util.List;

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

    /** The card's load state, as SCMultiStateView numbers it: 0 loaded, 1 failed, 2 empty, 3 loading. */
    public final ObservableInt status = new ObservableInt(3);

    /** The card's entries, and the adapter that shows them (null when the card has no list). */
    public final List<CardItem> items = new ArrayList<>();
    public RecyclerView.Adapter adapter;

    public final Config config = new Config();

    /** How the card shows its entries. */
    public static class Config {
        /** How many entries the card's list shows; all of them unless the card sets a limit. */
        public int maxItems = Integer.MAX_VALUE;

        public int getMaxItems() {
            return maxItems;
        }
    }

    public AssistantLandingState() {
    }

    public AssistantLandingState(AssistantItemType type, String value, T data) {
        this.type = type;
        this.value = value;
        this.data = data;
    }
}
