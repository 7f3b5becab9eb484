/*
 * Binds one assistant command-suggestion card: it shows the button text, image and attribution of
 * the item's API button model and forwards a tap on the whole card to the presenter. Setters and
 * the item's change callbacks only set bits in dirtyFlags and request a rebind. executeBindings
 * later snapshots and clears those bits and touches only the views that the set bits cover. Bit
 * 0x1 marks the item, 0x2 the presenter and 0x4 a full rebind, and 0x4 is the only bit that
 * attaches the click listener.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import text.TextBindings;
import cards.CommandSuggestion;
import app.assistant3.AssistantUserActionsHandler;
import app.assistant.binding.AssistantBindings;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.util.ViewUtils;
import app.ui.listeners.ItemClickListener;
import strings.StringUtils;

public class ApiButtonBindingImpl extends BaseCardBinding implements ItemClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x4
     * before the first binding pass.
     */
    public long dirtyFlags = -1L;

    public final ConstraintLayout cardLayout;

    public final View.OnClickListener clickListener;

    public ApiButtonBindingImpl(final DataBindingComponent bindingComponent,
           final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ApiButtonBindingImpl(final DataBindingComponent bindingComponent, final View root,
           final Object[] bindings) {
        // The 1 is the number of observable local fields; slot 0 is the one setItem registers the
        // item under.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            );
        this.attributionText.setTag(null);
        this.buttonImage.setTag(null);
        this.cardLayout = (ConstraintLayout) bindings[0];
        this.cardLayout.setTag(null);
        this.buttonLabel.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(final int variableId, final Object variable)  {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare, so the caller can tell that the
        // variable was ignored.
        if (1 == variableId) {
            setPresenter((AssistantUserActionsHandler) variable);
        }
        else if (46 == variableId) {
            setItem((CommandSuggestion) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(final AssistantUserActionsHandler Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // No branch of executeBindings tests 0x2, so this bit alone changes no view; the
            // presenter is read only when a tap happens.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setItem(final CommandSuggestion Item) {
        // Registers the item under local field 0 so that its change notifications come back
        // through onFieldChange.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((CommandSuggestion) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeItem(final CommandSuggestion Item, final int fieldId) {
        // Field id 0 means the whole item changed; any other property id returns false and does
        // not mark the card dirty.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives while views are being
        // updated sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemApiButtonButtonText = null;
        java.lang.String itemApiButtonAttribution = null;
        CommandSuggestion item = this.item;
        java.lang.String itemApiButtonButtonImageUrl = null;
        boolean attributionNotEmpty = false;
        ApiButtonModel itemApiButton = null;

        // Runs when the item changed or on a full rebind. A null item or a null button leaves all
        // three strings null and attributionNotEmpty false.
        if ((dirtyFlags & 0x5L) != 0) {

                if (item != null) {
                    // read item.apiButton
                    itemApiButton = item.button;
                }


                if (itemApiButton != null) {
                    // read item.apiButton.buttonText
                    itemApiButtonButtonText = itemApiButton.getButtonText();
                    // read item.apiButton.buttonImageUrl
                    itemApiButtonButtonImageUrl = itemApiButton.getButtonImageUrl();
                    // read item.apiButton.attribution
                    itemApiButtonAttribution = itemApiButton.getAttribution();
                }


                attributionNotEmpty = StringUtils.isNotEmpty(itemApiButtonAttribution);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // Example: an empty attribution gives attributionNotEmpty false, so the text is
            // cleared and the view hidden; any non-empty attribution is shown.
            TextBindings.setText(this.attributionText, itemApiButtonAttribution);
            ViewUtils.setVisible(this.attributionText, attributionNotEmpty);
            AssistantBindings.loadImage(this.buttonImage, itemApiButtonButtonImageUrl);
            TextBindings.setText(this.buttonLabel, itemApiButtonButtonText);
        }
        // Only a full rebind attaches the listener; it is the same object each time, so later item
        // changes need not touch it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.cardLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onItemClick(final int viewId, final android.view.View v) {
        // Copies the fields into locals before the null check; the item may still be null and is
        // passed on as it is.
        AssistantUserActionsHandler presenter = this.presenter;
        CommandSuggestion item = this.item;
        boolean presenterNotNull = presenter != null;
            if (presenterNotNull) {
                presenter.selectSearchCommand(item);
            }
    }

}
