/*
 * Binds a notification item to a swipeable row showing a title, a subtitle and an icon. setItem
 * and onChangeItem OR bits into mDirtyFlags_ (0x1 item replaced or wholly changed, 0x4 item field
 * 6), and invalidateAll sets 0x8. executeBindings clears the mask, rewrites the title when any of
 * these bits is set, and rewrites the subtitle and icon only for 0x1 or 0x8.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.assistant.binding.AssistantBindings;
import text.TextBindings;
import cards.CardInteractionListener;
import com.weldatra.advodroid.customviews.SwipeLayout;
import com.weldatra.advodroid.util.ViewUtils;
import com.weldatra.dig.android.googleplay.R;
import models.BaseItemModel;
import models.NotificationItemModel;
import text.StringUtils;

public class SwipeItemBinding extends ItemBarrierBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags_ = -1L;
    public final SwipeLayout swipeLayout;

    static {
        // The bottom barrier has no binding expression and sits at index 4 of the five-slot array.
        sViewsWithIds.put(R.id.bottom_barrier, 4);
    }

    public SwipeItemBinding(DataBindingComponent bindingComponent, View root) {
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
        boolean hasImage = false;
        BaseItemModel Item = item;
        // Example: a change to field 6 sets only 0x4, which is in 0xd but not in 0x9, so only the
        // title is re-read and rebound.
        long titleFlags = 0xdL & dirtyFlags;
        String itemTitle = null;
        String itemPlaceholder;
        String itemImage;
        String itemSubtitle;
        if (titleFlags != 0L) {
            // Subtitle, placeholder and image are read only for item replacement or full
            // invalidation; with a null item they stay null and hasImage is false.
            if ((dirtyFlags & 0x9L) != 0L) {
                if (Item != null) {
                    itemSubtitle = Item.subtitle;
                    itemPlaceholder = Item.placeholder;
                    itemImage = Item.imageUrl;
                } else {
                    itemSubtitle = null;
                    itemPlaceholder = null;
                    itemImage = null;
                }
                hasImage = StringUtils.isNotEmpty(itemImage);
            } else {
                hasImage = false;
                itemSubtitle = null;
                itemPlaceholder = null;
                itemImage = null;
            }
            // The title is read on any of the three bits; a null item leaves it null.
            if (Item != null) {
                itemTitle = Item.title;
            }
        } else {
            itemSubtitle = null;
            itemPlaceholder = null;
            itemImage = null;
        }
        if (titleFlags != 0L) {
            TextBindings.setText(titleText, itemTitle);
        }
        if ((dirtyFlags & 0x9L) != 0L) {
            // The icon is hidden when the image URL fails StringUtils.isNotEmpty, and the image
            // load still receives the placeholder.
            ViewUtils.setVisible(iconImage, hasImage);
            AssistantBindings.loadImageWithPlaceholder(iconImage, itemImage, itemPlaceholder);
            TextBindings.setText(subtitleText, itemSubtitle);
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
            // 0x8 lies in both view masks, so one pass refreshes every view.
            mDirtyFlags_ = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the item registered by setItem.
            case 0 :
                return onChangeItem((NotificationItemModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids other than 1 and 46 return false.
        if (1 == variableId) {
            setCardHandler((CardInteractionListener) variable);
        }
        else if (46 == variableId) {
            setItem((NotificationItemModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public final boolean onChangeItem(NotificationItemModel Item, int fieldId) {
        // Field id 0 refreshes everything based on the item, field 6 only the title; any other id
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags_ |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized (this) {
                mDirtyFlags_ |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public void setItem(NotificationItemModel Item) {
        // Registering before assignment moves observation to the new item, so its changes reach
        // onChangeItem.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            mDirtyFlags_ |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    public SwipeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot; the root at index 0 is a SwipeLayout kept in this class's own
        // field.
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
                , (Barrier) bindings[4]
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
        );
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        this.swipeLayout = (SwipeLayout) bindings[0];
        this.swipeLayout.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Accepts the handler so that setVariable reports id 1 as handled; it stores nothing and sets
     * no dirty bit.
     */
    public void setCardHandler(CardInteractionListener CardHandler) {}
}
