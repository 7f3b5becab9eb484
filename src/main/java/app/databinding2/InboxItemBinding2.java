/*
 * Binds one inbox row: attribution text, body text and a button image from the item, a swipe
 * layout wired with the item and action handler, and a row click that passes the item to the
 * handler's inbox tap method. Nothing is observed (zero local fields), so the views change only
 * when setItem, setActionHandler or invalidateAll marks dirty bits 0x2, 0x1 or 0x4. Editing fields
 * of the same item object needs one of those calls before it shows. executeBindings redraws text
 * and image on item changes, the swipe layout on any change, and attaches the click listener only
 * on a full refresh.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.assistant3.AssistantUserActionsHandler;
import app.assistant.binding.AssistantBindings;
import com.weldatra.advodroid.customviews.SwipeLayout;
import app.ui.listeners.ItemClickListener;
import text.TextBindings;

public class InboxItemBinding2 extends InboxItemBinding implements ItemClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Null table: no view is mapped by id alone, so slots 0 to 4 all come from the bound views.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = null;

    public final SwipeLayout swipeLayout;
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener clickListener;

    public long dirtyFlags = -1;

    public InboxItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                5, INCLUDES, VIEWS_WITH_IDS));
    }

    public InboxItemBinding2(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // Zero local fields means no registration slots, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
        );
        this.attributionView.setTag(null);
        this.buttonImageView.setTag(null);
        this.swipeLayout = (SwipeLayout) bindings[0];
        this.swipeLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.bodyView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock, so a setter running during this pass sets bits for
        // the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemButtonImageUrl = null;
        java.lang.String itemInboxItemText = null;
        java.lang.String itemAttribution = null;
        AssistantUserActionsHandler actionHandler = this.actionHandler;
        com.weldatra.advodroid.api.model.assistant.AssistantInboxItem item = this.item;

        // The first test is implied by the second, so the fields are read only on 0x2 or 0x4. With
        // a null item all three strings stay null and are passed on as null.
        if (((dirtyFlags & 0x7L) != 0) && ((dirtyFlags & 0x6L) != 0)) {



                if (item != null) {
                    // read item.buttonImageUrl
                    itemButtonImageUrl = item.buttonImageUrl;
                    // read item.attribution
                    itemAttribution = item.attribution;
                    // read item.inboxItemText
                    itemInboxItemText = item.inboxItemText;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextBindings.setText(this.attributionView, itemAttribution);
            AssistantBindings.loadImage(this.buttonImageView, itemButtonImageUrl);
            TextBindings.setText(this.bodyView, itemInboxItemText);
        }
        // Also covers 0x1, so a new handler rebinds the swipe layout with the current item without
        // redrawing the text or image.
        if ((dirtyFlags & 0x7L) != 0) {

            AssistantBindings.bindSwipeLayout(this.swipeLayout, item, actionHandler);
        }
        // Attached only on a full refresh; onItemClick reads the item and handler at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(this.clickListener);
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
            // 0x4 is in every mask, so it alone rebinds all views.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false so the caller knows the variable was not applied.
        if (1 == variableId) {

            setActionHandler((AssistantUserActionsHandler) variable);
        }
        else if (46 == variableId) {

            setItem((com.weldatra.advodroid.api.model.assistant.AssistantInboxItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActionHandler(AssistantUserActionsHandler ActionHandler) {
        this.actionHandler = ActionHandler;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setItem(com.weldatra.advodroid.api.model.assistant.AssistantInboxItem Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    /**
     * sourceId is not checked; the one listener built here has id 1. With a null handler the tap
     * is ignored, and a null item is still passed on when a handler exists.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // item
        com.weldatra.advodroid.api.model.assistant.AssistantInboxItem item = this.item;
        // actionHandler
        AssistantUserActionsHandler actionHandler = this.actionHandler;
        // actionHandler != null
        boolean actionHandlerJavaLangObjectNull = false;



        actionHandlerJavaLangObjectNull = (actionHandler) != (null);
        if (actionHandlerJavaLangObjectNull) {
            actionHandler.onInboxItemTap(item);
        }
    }
}
