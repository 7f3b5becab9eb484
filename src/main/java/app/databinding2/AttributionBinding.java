/*
 * Binds one landing-list row: an icon, a badge and a title, each read from an observable field of
 * the item view model, plus a row click that hands the item to an action handler. The icon, title
 * and badge observables are registered as local fields 0, 1 and 2 and set bits 0x1, 0x2 and 0x4
 * when they report a change. Setting the divider flag, the action handler and the item view model
 * sets 0x8, 0x10 and 0x20, and invalidateAll sets 0x40. executeBindings rereads and redraws only
 * the parts whose masks share a bit with the snapshot, while a click reads the handler and item at
 * click time.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.assistant3.AssistantUserActionsHandler;
import com.weldatra.advodroid.util.ViewUtils;
import com.weldatra.dig.android.googleplay.R;
import landing.AssistantLandingState;
import app.ui.listeners.ItemClickListener;
import text.TextBindings;

public class AttributionBinding extends AttributionBindingBase implements ItemClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // Only slot 4 is found by id; slots 0 to 3 are the bound views, root first.
        VIEWS_WITH_IDS.put(R.id.attribution, 4);
    }

    public final ConstraintLayout rootLayout;
    /**
     * Created once in the constructor with source id 1 and this binding as callback, and attached
     * to the root layout on full rebinds.
     */
    public final View.OnClickListener clickListener;

    public long dirtyFlags = -1;

    public AttributionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                5, INCLUDES, VIEWS_WITH_IDS));
    }

    public AttributionBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // Three observed local fields: icon (0), title (1) and badge (2).
        super(bindingComponent, root, 3
                , (TextView) bindings[4]
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
        );
        this.badgeView.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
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
        // read dividerVisible
        boolean dividerVisible = this.dividerVisible;
        ObservableInt itemViewModelBadge = null;
        ObservableField<java.lang.String> itemViewModelTitle = null;
        ObservableInt itemViewModelIcon = null;
        java.lang.String itemViewModelTitleGet = null;
        AssistantLandingState itemViewModel = this.itemViewModel;
        // Primitive defaults: if the item or its observable is null, the icon and badge resources
        // stay 0.
        int androidDatabindingViewDataBindingSafeUnboxItemViewModelIconSafeUnboxItemViewModelIcon = 0;
        int androidDatabindingViewDataBindingSafeUnboxItemViewModelBadgeSafeUnboxItemViewModelBadge = 0;

        // 0x67 is the union of the three read masks below; each adds its own bit to 0x20 (new
        // item) and 0x40 (full refresh).
        if ((dirtyFlags & 0x67L) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {

                    if (itemViewModel != null) {
                        // read itemViewModel.icon
                        itemViewModelIcon = itemViewModel.icon;
                    }
                    // Re-registering on each read moves observation to the icon field of the
                    // current item, so a field of a replaced item stops marking this row dirty; a
                    // null item drops observation in slot 0.
                    updateRegistration(0, itemViewModelIcon);


                    if (itemViewModelIcon != null) {
                        // read itemViewModel.icon.get()
                        androidDatabindingViewDataBindingSafeUnboxItemViewModelIconSafeUnboxItemViewModelIcon = itemViewModelIcon.get();
                    }
            }
            // Worked example: setItemViewModel sets 0x20, and 0x20 & 0x61, 0x62 and 0x64 are all
            // non-zero, so icon, title and badge are all reread, re-registered and redrawn. A
            // title change alone sets 0x2, which matches only 0x62.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (itemViewModel != null) {
                        // read itemViewModel.title
                        itemViewModelTitle = itemViewModel.title;
                    }
                    updateRegistration(1, itemViewModelTitle);


                    if (itemViewModelTitle != null) {
                        // read itemViewModel.title.get()
                        itemViewModelTitleGet = itemViewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (itemViewModel != null) {
                        // read itemViewModel.badge
                        itemViewModelBadge = itemViewModel.badge;
                    }
                    updateRegistration(2, itemViewModelBadge);


                    if (itemViewModelBadge != null) {
                        // read itemViewModel.badge.get()
                        androidDatabindingViewDataBindingSafeUnboxItemViewModelBadgeSafeUnboxItemViewModelBadge = itemViewModelBadge.get();
                    }
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.badgeView.setImageResource(androidDatabindingViewDataBindingSafeUnboxItemViewModelBadgeSafeUnboxItemViewModelBadge);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.iconView.setImageResource(androidDatabindingViewDataBindingSafeUnboxItemViewModelIconSafeUnboxItemViewModelIcon);
        }
        // Runs only on 0x8 or 0x40, so a new item does not re-apply this visibility.
        if ((dirtyFlags & 0x48L) != 0) {

            ViewUtils.setVisible(this.iconView, dividerVisible);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Only a full refresh attaches the listener; since the click reads its fields at click
            // time, later setter calls need no reattach.
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextBindings.setText(this.titleView, itemViewModelTitleGet);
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
            // 0x40 is in every mask in executeBindings, so it alone binds all views.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeIconResource((ObservableInt) object, fieldId);
        case 1 :
            return onChangeTitle((ObservableField<java.lang.String>) object, fieldId);
        case 2 :
            return onChangeBadgeResource((ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false. The divider id unboxes the argument, so it must be a non-null
        // Boolean.
        boolean variableSet = true;
        if (153 == variableId) {

            setDividerVisible((boolean) variable);
        }
        else if (1 == variableId) {

            setActionHandler((AssistantUserActionsHandler) variable);
        }
        else if (46 == variableId) {

            setItemViewModel((AssistantLandingState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets 0x10, which no mask in executeBindings includes; the handler is only read in
     * onItemClick.
     */
    public void setActionHandler(AssistantUserActionsHandler ActionHandler) {
        this.actionHandler = ActionHandler;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Unlike its observable fields, the item itself is not registered, so only replacing it
     * through this setter sets 0x20.
     */
    public void setItemViewModel(AssistantLandingState ItemViewModel) {
        this.itemViewModel = ItemViewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    public void setDividerVisible(boolean DividerVisible) {
        this.dividerVisible = DividerVisible;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(153);
        super.requestRebind();
    }

    /**
     * Only field id 0 sets the bit and returns true; other ids are ignored. The same rule holds
     * for title and badge below.
     */
    public final boolean onChangeIconResource(ObservableInt iconResource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitle(ObservableField<java.lang.String> title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBadgeResource(ObservableInt badgeResource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * sourceId is not checked; this class creates a single listener, with id 1. A null handler
     * makes the click do nothing, and a null item is still passed to handleModel when a handler
     * exists.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // itemViewModel
        AssistantLandingState itemViewModel = this.itemViewModel;
        // actionHandler != null
        boolean actionHandlerJavaLangObjectNull = false;
        // actionHandler
        AssistantUserActionsHandler actionHandler = this.actionHandler;



        actionHandlerJavaLangObjectNull = (actionHandler) != (null);
        if (actionHandlerJavaLangObjectNull) {
            actionHandler.handleModel(itemViewModel);
        }
    }
}
