/*
 * Shows the inbox response as a single card in a RecyclerView, with the card's actions bound to
 * the stored handler. The first setResponse call wires the layout manager, the adapter and an item
 * binder. Every call then submits a one-item list, or null, to the adapter. The empty-state view
 * is wrapped in a binding that has no variables.
 */
package app.databinding2;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BindableItemAdapter;
import app.assistant3.BindableItemBinder;

import java.util.Collections;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.assistant.model.ApiResponse;
import app.assistant3.AssistantUserActionsHandler;

import com.weldatra.dig.android.googleplay.R;

/**
 * The binding made for the assistant_inbox_fragment_layout layout: its views are found by id, and
 * the inbox response and tap handler are held for the screen.
 */
public class AssistantInboxFragmentLayoutBinding extends AssistantInboxBinding {

    /**
     * Found by id in the constructor instead of being passed to the superclass, which has no field
     * for it.
     */
    private final RecyclerView recyclerView;
    /**
     * Created once per binding and reused across setResponse calls, so the list keeps one adapter.
     */
    private final BindableItemAdapter<ApiResponse<?>> cards = new BindableItemAdapter<>();

    public AssistantInboxFragmentLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Wraps the empty_state view in a binding so it fits the superclass's empty-state slot.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.swipe_refresh),
                root.findViewById(R.id.multi_state_view),
                new EmptyState(root.findViewById(R.id.empty_state)));
        recyclerView = root.findViewById(R.id.recycler_view);
        setRootTag(root);
    }

    @Override
    public void setHandler(AssistantUserActionsHandler handler) {
        mHandler = handler;
    }

    /** The inbox card: the list shows the response as its one card, bound to the handler. */
    @Override
    public void setResponse(ApiResponse response) {
        mResponse = response;
        // Setup runs only while the list has no adapter, so repeated calls do not replace the
        // layout manager or the binder.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getRoot().getContext()));
            recyclerView.setAdapter(cards);
            cards.setItemBinder(new BindableItemBinder<ApiResponse<?>>() {
                @Override
                public void bindItem(ViewDataBinding card, int position, ApiResponse<?> item) {
                    // Reads mHandler at bind time, so a handler set after setResponse still
                    // reaches cards that are bound later.
                    card.setVariable(1, mHandler);
                }
            });
        }
        // A null response submits a null list, which empties the card list. Any other response
        // becomes a list of exactly one card.
        cards.submitList(response == null ? null : Collections.<ApiResponse<?>>singletonList(response));
        notifyChange();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    /** The empty-inbox view, which has no variables of its own. */
    static final class EmptyState extends ViewDataBinding {
        EmptyState(View root) {
            // Passes no binding component and no local fields, because the empty view observes
            // nothing.
            super(null, root, 0);
        }

        @Override
        public boolean setVariable(int variableId, Object value) {
            return false;
        }

        @Override
        public boolean hasPendingBindings() {
            return false;
        }

        @Override
        public void invalidateAll() {
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        protected void executeBindings() {
        }
    }
}
