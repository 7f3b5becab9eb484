/*
 * Shows the assistant conversation in a RecyclerView and diffs each new list of responses on a
 * background thread. A response's type picks a layout id, and that id doubles as the view type, so
 * createBinding inflates the view type directly. Each binding gets the shared listener once when
 * it is created. Each bind gives the binding the item and stamps the item with the listener's
 * search source.
 */
package app.assistant.search;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;

import com.weldatra.dig.android.googleplay.R;

import java.util.concurrent.Executors;

import ui.adapters.DiffBindingAdapter;

import model.AssistantResponse2;

public class AssistantAdapter
        extends DiffBindingAdapter<AssistantResponse2, ViewDataBinding> {

    public static final DiffUtil.ItemCallback<AssistantResponse2> DIFF_CALLBACK = new DiffUtil.ItemCallback<AssistantResponse2>() {

        @Override
        public boolean areItemsTheSame(AssistantResponse2 oldItem, AssistantResponse2 newItem) {
            return oldItem.id == newItem.id;
        }

        // Each list holds the same row objects until a row is replaced, so contents are unchanged
        // only for the same row; a new row with the same type, such as the next question, rebinds.
        @Override
        public boolean areContentsTheSame(AssistantResponse2 oldItem, AssistantResponse2 newItem) {
            return oldItem == newItem;
        }
    };

    public final AssistantActionListener listener;

    public AssistantAdapter(AssistantActionListener listener) {
        // Each adapter gets its own single-thread executor, so its list diffs run one at a time.
        super(new AsyncDifferConfig.Builder<>(DIFF_CALLBACK)
                .setBackgroundThreadExecutor(Executors.newSingleThreadExecutor())
                .build());
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        AssistantResponse2 response = getItem(position);
        final int layoutId;
        // Any type without a case, for example ASSISTANT_CATEGORIES, reaches the default and
        // throws. A new message type needs a layout case here before it can be shown.
        switch (response.type) {
            case ASSISTANT:
                layoutId = R.layout.item_assistant_bot_message;
                break;
            case ERROR:
                layoutId = R.layout.item_assistant_error_message;
                break;
            case ASSISTANT_ITEMS:
                layoutId = R.layout.item_assistant_bot_items;
                break;
            case ASSISTANT_ITEMS_VERTICAL:
                layoutId = R.layout.item_assistant_bot_items_vertical;
                break;
            case PROGRESS_SEARCH:
                layoutId = R.layout.item_assistant_bot_progress;
                break;
            case USER:
                layoutId = R.layout.item_assistant_user_message;
                break;
            case ASSISTANT_LAST_SERCHES:
                layoutId = R.layout.assistant_last_searches;
                break;
            case ASSISTANT_HTML_BLOB:
                layoutId = R.layout.item_assistant_html_message;
                break;
            case ASSISTANT_SUMMARY:
                layoutId = R.layout.item_assistant_summary;
                break;
            default:
                throw new IllegalStateException("Unable to find layout id for type: " + response.type);
        }
        return layoutId;
    }

    @Override
    public ViewDataBinding createBinding(ViewGroup parent, int viewType) {
        // viewType is the layout id returned by getItemViewType, so it is inflated as is. The
        // listener is the same for every row, so it is set once per binding here rather than on
        // each bind.
        ViewDataBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
        binding.setVariable(146, listener);
        return binding;
    }

    @Override
    public void bindItem(ViewDataBinding binding, AssistantResponse2 item) {
        // item.source is overwritten on every bind with the listener's current value. When that
        // value is "assistant" in any letter case, the binding is also given the assistant
        // drawable.
        binding.setVariable(46, item);
        item.source = listener.getSearchSource();
        if ("assistant".equalsIgnoreCase(listener.getSearchSource())) {
            binding.setVariable(13, R.drawable.bottom_nav_assistant);
        }
    }
}
