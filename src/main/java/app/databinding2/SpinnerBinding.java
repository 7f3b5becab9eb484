/*
 * Binds a labelled spinner row to a content item. The item's title becomes the label text, the
 * spinner prompt and the input to the label's visibility test. Its subtitle becomes the value text
 * and the input to that view's visibility test. The content item is registered as observed field
 * 0, so both its own notifications and setContentItem set bit 0x1. invalidateAll sets 0x4, and
 * executeBindings updates every view whenever either bit is pending. The action listener is only
 * stored.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.util.ViewUtils;
import profile.ContentItem;
import strings.StringUtils;
import text.TextBindings;
import app.userprofile.di.ItemActionListener;

public class SpinnerBinding extends SpinnerBindingBase {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * No view is mapped by id alone; all four slots are bound views.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = null;

    public final ConstraintLayout rootLayout;
    public final AppCompatTextView labelView;

    public long dirtyFlags = -1;

    public SpinnerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                4, INCLUDES, VIEWS_WITH_IDS));
    }

    public SpinnerBinding(DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
        // One observed local field, the content item.
        super(bindingComponent, root, 1
                , (Spinner) bindings[1]
                , (AppCompatTextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView = (AppCompatTextView) bindings[3];
        this.labelView.setTag(null);
        this.spinner.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock, so a notification arriving during this pass sets bits
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String contentItemTitle = null;
        boolean valueIfNullContentItemContentItemIdStringIsEmpty = false;
        java.lang.String contentItemSubtitle = null;
        ContentItem contentItem = this.contentItem;
        java.lang.String contentItemDescription = null;
        boolean valueIfNullSpinnerAdapterContentItemTitle = false;

        // 0x5 is 0x4 | 0x1. With a null item, title and subtitle stay null, and both visibility
        // flags come from StringUtils.isNotEmpty applied to null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (contentItem != null) {
                    // read contentItem.subtitle
                    contentItemSubtitle = contentItem.getSubtitle();
                    // read contentItem.description
                    contentItemDescription = contentItem.getDescription();
                    // read contentItem.title
                    contentItemTitle = contentItem.getTitle();
                }


                // read StringUtils.isNotEmpty(contentItem.subtitle)
                valueIfNullContentItemContentItemIdStringIsEmpty = StringUtils.isNotEmpty(contentItemSubtitle);


                // read StringUtils.isNotEmpty(contentItem.title)
                valueIfNullSpinnerAdapterContentItemTitle = StringUtils.isNotEmpty(contentItemTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // All five updates share the 0x5 mask, so the label, prompt and value view never get
            // out of step with each other.
            TextBindings.setText(this.labelView, contentItemTitle);
            ViewUtils.setVisible(this.labelView, valueIfNullSpinnerAdapterContentItemTitle);
            this.spinner.setPrompt(contentItemTitle);
            ViewUtils.setVisible(this.valueView, valueIfNullContentItemContentItemIdStringIsEmpty);
            TextBindings.setText(this.valueView, contentItemSubtitle);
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
            // 0x4 falls within the 0x5 mask, so it alone redraws every view.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeContentItem((ContentItem) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false so the caller knows the variable was not applied.
        if (1 == variableId) {

            setActionListener((ItemActionListener) variable);
        }
        else if (46 == variableId) {

            setContentItem((ContentItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the listener: there is no dirty bit, no property notification and no rebind,
     * since no view update here reads it.
     */
    public void setActionListener(ItemActionListener ActionListener) {
        this.actionListener = ActionListener;
    }

    public void setContentItem(ContentItem ContentItem) {
        // Moves observation to the new item before storing it, so notifications from a previous
        // item no longer mark this row dirty.
        updateRegistration(0, ContentItem);
        this.contentItem = ContentItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    /**
     * Only field id 0 marks the item dirty and asks for a rebind; notifications with any other id
     * return false and leave the views as they are.
     */
    public final boolean onChangeContentItem(ContentItem contentItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
