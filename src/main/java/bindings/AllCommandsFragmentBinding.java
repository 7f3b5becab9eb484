/*
 * Fills a vertical list with one inflated suggestion row per item of an observed LiveData list,
 * and rebuilds every row whenever the list, its data or the handler changes. setItems moves the
 * single observer to the new LiveData. Each change goes through invalidateAll, which marks the
 * binding dirty and requests a rebind. executeBindings then clears the flag and recreates the rows
 * from the LiveData's current value.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.assistant3.AssistantUserActionsHandler;
import cards.CommandSuggestion;

import com.weldatra.dig.android.googleplay.R;

import java.util.List;

/**
 * The binding made for the all_commands_fragment_layout layout: the commands stream (observed
 * with the binding's lifecycle owner) fills the list with one row per command; a tap on a row
 * goes to the handler's selectSearchCommand.
 */
public class AllCommandsFragmentBinding extends ViewDataBinding {

    public final LinearLayout commandsList;

    private LiveData<List<CommandSuggestion>> mItems;

    private AssistantUserActionsHandler mHandler;

    /**
     * The observer ignores the list it is handed; the rebuild reads mItems.getValue() instead, so
     * a delivery of an older value still shows the latest one.
     */
    private final Observer<List<CommandSuggestion>> itemsObserver = items -> invalidateAll();

    /**
     * Starts dirty, so hasPendingBindings reports work before the first bind.
     */
    private boolean dirty = true;

    public AllCommandsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.commandsList = root.findViewById(R.id.commands_list);
        setRootTag(root);
    }

    public void setItems(LiveData<List<CommandSuggestion>> items) {
        if (mItems != null) {
            // The same observer instance is detached from the old LiveData so it cannot trigger
            // rebinds for a list no longer shown.
            mItems.removeObserver(itemsObserver);
        }
        mItems = items;
        if (items != null) {
            if (getLifecycleOwner() != null) {
                items.observe(getLifecycleOwner(), itemsObserver);
            } else {
                // With no lifecycle owner yet, the observer stays attached until setItems replaces
                // or clears the LiveData; setting an owner later does not move it.
                items.observeForever(itemsObserver);
            }
        }
        invalidateAll();
    }

    public LiveData<List<CommandSuggestion>> getItems() {
        return mItems;
    }

    public void setHandler(AssistantUserActionsHandler handler) {
        mHandler = handler;
        invalidateAll();
    }

    public AssistantUserActionsHandler getHandler() {
        return mHandler;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variable ids are handled, so items and handler reach the binding only through their
        // setters.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        // The flag is set under the lock before the rebind is scheduled, so hasPendingBindings
        // already reports true when it runs.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes a count of 0), so this is
        // never asked to react.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before rebuilding, so a change that arrives during the rebuild marks the
            // binding dirty again.
            dirty = false;
        }
        // Rows are never reused: three items give three freshly inflated rows. A null LiveData or
        // a null value leaves the list empty.
        commandsList.removeAllViews();
        List<CommandSuggestion> items = mItems != null ? mItems.getValue() : null;
        if (items == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(commandsList.getContext());
        for (CommandSuggestion item : items) {
            AssistantCommandAutoCompleteItemBinding row = DataBindingUtil.inflate(inflater,
                    R.layout.assistant_command_auto_complete_item, commandsList, true);
            row.setCommand(item);
            // The handler is captured per rebind. A later setHandler invalidates, so rows are
            // rebuilt with it; while it is null, taps do nothing.
            AssistantUserActionsHandler handler = mHandler;
            row.getRoot().setOnClickListener(v -> {
                if (handler != null) {
                    handler.selectSearchCommand(item);
                }
            });
        }
    }
}
