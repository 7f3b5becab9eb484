/*
 * Binds an assistant screen layout to an observable list of button models and an action listener:
 * both are passed to the chip group, and the assistant list is shown or hidden by whether the list
 * has entries. Each setter stores its value, ORs a bit into dirtyFlags and requests a rebind. The
 * bits are 0x1 for buttons, 0x2 for the listener and 0x4 for a full refresh. executeBindings later
 * takes and clears those bits and updates only the views whose masks match. The button list is
 * also registered as observed field 0, so changes it reports set the same 0x1 bit through
 * onFieldChange.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.assistant.binding.AssistantBindings;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.assistant.AssistantSearchView;
import com.weldatra.advodroid.chips.ChipGroup;
import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.advodroid.util.ViewUtils;
import com.weldatra.dig.android.googleplay.R;
import app.assistant.search.AssistantActionListener;

public class AssistantBinding extends AssistantBindingBase {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps layout view ids to slots 3 to 9 of the bindings array that mapBindings fills; slots 0
     * to 2 are filled without this table.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.appbar_title, 3);
        VIEWS_WITH_IDS.put(R.id.toolbar_search, 4);
        VIEWS_WITH_IDS.put(R.id.multi_state, 5);
        VIEWS_WITH_IDS.put(R.id.widgets_container, 6);
        VIEWS_WITH_IDS.put(R.id.assistant_list, 7);
        VIEWS_WITH_IDS.put(R.id.divider, 8);
        VIEWS_WITH_IDS.put(R.id.assistant_search, 9);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4.
     */
    public long dirtyFlags = -1;

    public AssistantBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the size of the bindings array, one slot for each view from index 0 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                10, INCLUDES, VIEWS_WITH_IDS));
    }

    public AssistantBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single registration slot used
        // by setButtons.
        super(bindingComponent, root, 1
                , (AppCompatTextView) bindings[3]
                , (RecyclerView) bindings[7]
                , (AssistantSearchView) bindings[9]
                , (ConstraintLayout) bindings[0]
                , (ChipGroup) bindings[2]
                , (View) bindings[8]
                , (HorizontalScrollView) bindings[1]
                , (SCMultiStateView) bindings[5]
                , (Toolbar) bindings[4]
                , (LinearLayout) bindings[6]
        );
        // Resets the tags on the views that receive bound values, then tags the root with this
        // binding and schedules a full first bind.
        this.rootLayout.setTag(null);
        this.chipGroup.setTag(null);
        this.assistantList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Takes a snapshot of the pending bits and clears them under the lock, so a setter that
        // runs while views are being updated sets fresh bits for the next pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableArrayList<ApiButtonModel> buttonsValue = this.buttons;
        AssistantActionListener buttonAdapter = this.buttonAdapter;
        boolean buttonsIsEmpty = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxButtonsIsEmptyVar0 = false;

        // The first test is implied by the second, so this block runs exactly when bit 0x1 or 0x4
        // is set. A null list leaves buttonsIsEmpty false, so the list view is made visible; an
        // empty list gives false and hides it.
        if (((dirtyFlags & 0x7L) != 0) && ((dirtyFlags & 0x5L) != 0)) {



                if (buttonsValue != null) {
                    // read buttons.isEmpty()
                    buttonsIsEmpty = buttonsValue.isEmpty();
                }


                // read !buttons.isEmpty()
                androidxDatabindingViewDataBindingSafeUnboxButtonsIsEmptyVar0 = !buttonsIsEmpty;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on any of the three bits, so a new listener alone rebinds the chips with the
            // current list without touching the list visibility.
            AssistantBindings.bindChips(this.chipGroup, buttonsValue, buttonAdapter);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            ViewUtils.setVisible(this.assistantList, androidxDatabindingViewDataBindingSafeUnboxButtonsIsEmptyVar0);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // There are no child bindings here, so pending work means only the local bits.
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
            // Assigns rather than ORs: 0x4 is part of both masks in executeBindings, so it alone
            // forces every view update.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the button list registered in setButtons; no other slot is used.
        switch (localFieldId) {
        case 0 :
            return onChangeButtons((ObservableArrayList<ApiButtonModel>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The ids are the same ones the setters pass to notifyPropertyChanged. Unknown ids return
        // false so the caller can tell the variable was not applied.
        if (29 == variableId) {

            setButtons((ObservableArrayList<ApiButtonModel>) variable);
        }
        else if (146 == variableId) {

            setButtonAdapter((AssistantActionListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setButtons(ObservableArrayList<ApiButtonModel> Buttons) {
        // Moves observation from the previous list to this one before storing it, so changes
        // reported by an old list no longer mark this binding dirty.
        updateRegistration(0, Buttons);
        this.buttons = Buttons;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setButtonAdapter(AssistantActionListener ButtonAdapter) {
        this.buttonAdapter = ButtonAdapter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }
    /**
     * Only notifications with field id 0 mark the list dirty and return true to request a rebind;
     * any other id is ignored.
     */
    public final boolean onChangeButtons(ObservableArrayList<ApiButtonModel> buttons, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
