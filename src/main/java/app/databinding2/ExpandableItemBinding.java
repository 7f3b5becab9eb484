/*
 * Binds an SCTLCItemDataModel, a position and a ButtonActionHandler to a row with an icon, two
 * text views and a clickable container. Setters OR bits into mDirtyFlags_ (0x1 item, 0x2 position,
 * 0x4 handler) and request a rebind, and invalidateAll sets 0x8. executeBindings clears the mask
 * and rewrites the texts and icon only when 0x1 or 0x8 is set. A tap on the container returns
 * through onItemClick, which hands the item's action button and the current position to the
 * handler.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.assistant.binding.AssistantBindings;
import assistant.ui.ButtonActionHandler;
import assistant.ui.SCTLCItemDataModel;
import text.TextBindings;
import app.ui.listeners.ItemClickListener;
import com.weldatra.dig.android.googleplay.R;

public class ExpandableItemBinding extends ReactionBinding implements ItemClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags_ = -1L;
    public final View.OnClickListener clickListener;

    static {
        // The expand icon has no binding expression and sits at index 4 of the five-slot bindings
        // array.
        sViewsWithIds.put(R.id.expand_icon, 4);
    }

    public ExpandableItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes,
                sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags_;
            mDirtyFlags_ = 0L;
        }
        SCTLCItemDataModel Item = item;
        // Only item changes and full invalidation (0x9) touch views here; position and handler
        // changes give this method nothing to draw.
        long itemFlags = 0x9L & dirtyFlags;
        String itemDescription = null;
        String itemImage;
        String itemTitle;
        // With a null item all three strings stay null, so both texts and the icon are bound with
        // null.
        if (itemFlags != 0L && Item != null) {
            itemTitle = Item.getTitle();
            itemImage = Item.getImageUrl();
            itemDescription = Item.getDescription();
        } else {
            itemTitle = null;
            itemImage = null;
        }
        if (itemFlags != 0L) {
            // labelText shows the description and countText shows the title.
            TextBindings.setText(labelText, itemDescription);
            AssistantBindings.loadImage(selectedIcon, itemImage);
            TextBindings.setText(countText, itemTitle);
        }
        // The listener is final, so it is attached only on full invalidation.
        if ((dirtyFlags & 0x8L) != 0L) {
            reactionLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags_ != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags_ = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((SCTLCItemDataModel) object, fieldId);
        }
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, View view) {
        // localize variables for thread safety
        Integer position = this.count;
        // Position and handler are read at tap time, so the latest values set are used without
        // waiting for a rebind.
        ButtonActionHandler listener = this.actionHandler;
        SCTLCItemDataModel item = this.item;

        // The tap is ignored when the handler or item is missing; a null position is passed
        // through.
        if (listener != null && item != null) {
            listener.bind(item.getActionButton(), position);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids other than 122, 1 and 46 return false, signalling that the variable does not belong
        // to this layout.
        if (122 == variableId) {
            setPosition((Integer) variable);
        }
        else if (1 == variableId) {
            setListener((ButtonActionHandler) variable);
        }
        else if (46 == variableId) {
            setItem((SCTLCItemDataModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public final boolean onChangeItem(SCTLCItemDataModel Item, int fieldId) {
        // Only field id 0 marks the item dirty; other field ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags_ |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setListener(ButtonActionHandler Listener) {
        this.actionHandler = Listener;
        synchronized (this) {
            mDirtyFlags_ |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setItem(SCTLCItemDataModel Item) {
        // Moves observation to the new item before storing it, so its changes reach onChangeItem
        // through slot 0.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            mDirtyFlags_ |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    public void setPosition(Integer Position) {
        this.count = Position;
        synchronized (this) {
            mDirtyFlags_ |= 0x2L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }

    public ExpandableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot for the item, then the views passed by their bindings-array index,
        // with the root container at index 0.
        super(bindingComponent, root, 1
                , (TextView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
        );
        this.labelText.setTag(null);
        this.selectedIcon.setTag(null);
        this.reactionLayout.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ItemClickListener(this, 1);
        // Runs after the listener exists, so the first pass attaches it.
        invalidateAll();
    }
}
