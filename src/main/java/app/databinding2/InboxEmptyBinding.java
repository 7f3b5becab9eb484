/*
 * Binds the empty-inbox row. setItem and setActionHandler store their value, set a bit in
 * dirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * object's lock and writes the item's text into bodyView. The root's click listener reads the
 * current handler and item only when the row is tapped, so changing the handler needs no rebind.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.assistant3.AssistantUserActionsHandler;
import app.ui.listeners.ItemClickListener;
import com.weldatra.advodroid.api.model.assistant.AssistantInboxItem;
import com.weldatra.dig.android.googleplay.R;
import text.TextBindings;

/**
 * Binds the row an empty inbox shows (layout assistant_landing_item_inbox_empty) from an
 * AssistantInboxItem: its text on the body view; a tap on the row goes to the action handler.
 */
public class InboxEmptyBinding extends ViewDataBinding implements ItemClickListener.ClickCallback {

    public final TextView bodyView;
    public final View.OnClickListener clickListener;

    public AssistantUserActionsHandler actionHandler;
    public AssistantInboxItem item;

    /**
     * The bits are 0x1 for the handler, 0x2 for the item and 0x4 for a full invalidation. The
     * constructor's invalidateAll replaces this starting value with 0x4 before any binding runs.
     */
    public long dirtyFlags = -1;

    public InboxEmptyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.bodyView = (TextView) root.findViewById(R.id.body_view);
        setRootTag(root);
        // listeners
        this.clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    /** Inflates a row with no parent; the caller adds the root view to its container. */
    public static InboxEmptyBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.assistant_landing_item_inbox_empty, null, false);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared in one locked step. A setter that runs during binding
        // therefore sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AssistantInboxItem item = this.item;
        String itemInboxItemText = null;

        // 0x2 is the item, 0x4 invalidateAll.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null item leaves the text null rather than failing.
            if (item != null) {
                // read item.inboxItemText
                itemInboxItemText = item.inboxItemText;
            }
            // Example: after only setItem the bits are 0x2. Then 0x2 & 0x6 is nonzero, so the text
            // is rebound, while 0x2 & 0x4 is zero, so the listener below is not set again.
            TextBindings.setText(this.bodyView, itemInboxItemText);
        }
        // The click listener is attached once, on invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            getRoot().setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so earlier bits are dropped. 0x4 alone still covers
            // both the text (0x4 & 0x6) and the listener.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and there is nothing to
        // react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 1 and 46 are the handler and the item. Any other id returns false, which tells the
        // caller the variable was not taken.
        if (1 == variableId) {
            setActionHandler((AssistantUserActionsHandler) variable);
        }
        else if (46 == variableId) {
            setItem((AssistantInboxItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActionHandler(AssistantUserActionsHandler ActionHandler) {
        this.actionHandler = ActionHandler;
        synchronized(this) {
            // Only bit 0x1 is set, and executeBindings never tests it, because the handler is read
            // at tap time.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setItem(AssistantInboxItem Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Both fields are read at tap time, so the latest setters win. With no handler the tap
        // does nothing, and a null item is passed on as it is.
        AssistantInboxItem item = this.item;
        AssistantUserActionsHandler actionHandler = this.actionHandler;
        if (actionHandler != null) {
            actionHandler.onInboxItemTap(item);
        }
    }
}
