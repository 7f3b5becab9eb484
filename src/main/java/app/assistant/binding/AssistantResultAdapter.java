/*
 * Chooses a carousel card layout for each assistant result from its content type and binds each
 * row in two steps: first the base list adapter's binding, then the injected ResultBinder with the
 * row's item.
 */
package app.assistant.binding;

import com.weldatra.dig.android.googleplay.R;

import java.util.List;

import response.AssistantResultWrapper;
import ui.adapters.ObservableListAdapter;
import ui.binding.ResultViewHolder;

/** The assistant's result carousel: one card layout per kind of result, each row bound by the binder. */
public class AssistantResultAdapter extends ObservableListAdapter<AssistantResultWrapper> {

    /** Binds what the row's binding doesn't (its tap), once the item is set. */
    public interface ResultBinder {
        void bind(ResultViewHolder holder, AssistantResultWrapper item);
    }

    private final ResultBinder binder;

    public AssistantResultAdapter(ResultBinder binder) {
        this.binder = binder;
    }

    @Override
    public int getItemType(int position) {
        // The layout id doubles as the view type; any content type not listed here gets the feed
        // card layout.
        switch (items.get(position).contentType) {
            case PROFILE:
                return R.layout.item_assistant_carousel_profile;
            case CHANNEL:
                return R.layout.item_assistant_carousel_channel;
            case POLL:
                return R.layout.item_assistant_carousel_poll;
            case SUMMARY:
                return R.layout.item_assistant_carousel_summary;
            case LINK:
                return R.layout.item_assistant_carousel_link;
            case VIEW_ALL:
                return R.layout.item_assistant_carousel_view_all;
            default:
                return R.layout.item_assistant_carousel_feed;
        }
    }

    @Override
    public void bindItem(ResultViewHolder holder, int position, List payloads) {
        // Order matters to the binder: it runs after the base adapter's binding for the same
        // position and gets the item at that position.
        super.bindItem(holder, position, payloads);
        binder.bind(holder, items.get(position));
    }
}
