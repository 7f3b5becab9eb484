/*
 * Shows a landing card's title and icon from an AssistantLandingState and redraws them when either
 * observable changes. A 4-bit dirty mask records what changed: setting the view model,
 * invalidateAll and field-change callbacks each set bits, and executeBindings takes and clears the
 * mask under a lock. Only the affected views are then refreshed. Each pass also re-registers the
 * title and icon observables, as local fields 0 and 1, so later changes reach onFieldChange.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.weldatra.dig.android.googleplay.R;
import landing.AssistantLandingState;
import text.TextBindings;

/**
 * The header of an assistant landing card (layout assistant_landing_header): the card's title and
 * icon, from its landing state, following their changes.
 */
public class AssistantLandingHeaderBinding extends ViewDataBinding {

    public final TextView headerTitle;
    public final ImageView headerIcon;

    /**
     * Written directly or through setViewModel. Only setViewModel marks the binding dirty.
     */
    public AssistantLandingState viewModel;

    /**
     * Starts with every bit set, and the constructor's invalidateAll call replaces it with 0x8.
     */
    public long dirtyFlags = -1;

    public AssistantLandingHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Declares two local fields, so updateRegistration can track the title (0) and the icon
        // (1).
        super(bindingComponent, root, 2);
        this.headerTitle = (TextView) root.findViewById(R.id.header_title);
        this.headerIcon = (ImageView) root.findViewById(R.id.header_icon);
        setRootTag(root);
        // Schedules the first full bind, so the views are filled once a view model is set.
        invalidateAll();
    }

    public void setViewModel(AssistantLandingState viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Sets bit 0x4, which makes the next pass refresh both the title and the icon.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (46 == variableId) {
            setViewModel((AssistantLandingState) value);
            return true;
        }
        return false;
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
            // Assigns the value instead of ORing it, which drops any pending bits. 0x8 alone still
            // selects both views.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0x1 is the title, 0x2 the icon.
        if (fieldId == 0 && (localFieldId == 0 || localFieldId == 1)) {
            synchronized(this) {
                dirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the mask under the lock, so any change that arrives during the
            // pass sets fresh bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AssistantLandingState viewModel = this.viewModel;
        ObservableField<String> title = viewModel != null ? viewModel.title : null;
        ObservableInt icon = viewModel != null ? viewModel.icon : null;

        // 0x4 is the view model, 0x8 invalidateAll.
        if ((dirtyFlags & 0xdL) != 0) {
            // Moves the listener to the current title observable, or removes it when the view
            // model is null.
            updateRegistration(0, title);
            TextBindings.setText(this.headerTitle, title != null ? title.get() : null);
        }
        // 0xe is 0x2, 0x4 and 0x8 combined. When only the title changed, the mask is 0x1, and 0x1
        // & 0xe is 0, so the icon is skipped.
        if ((dirtyFlags & 0xeL) != 0) {
            updateRegistration(1, icon);
            // An icon value of 0, or a missing view model, clears the image instead of loading a
            // resource.
            int iconRes = icon != null ? icon.get() : 0;
            if (iconRes != 0) {
                this.headerIcon.setImageResource(iconRes);
            } else {
                this.headerIcon.setImageDrawable(null);
            }
        }
    }
}
