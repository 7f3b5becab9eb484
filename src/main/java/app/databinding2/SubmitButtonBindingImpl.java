/*
 * Shows one submission-type choice as a text view with a top icon and passes its taps on. The
 * model and click handler come in through the setters or setVariable; setting the model marks the
 * binding dirty and asks for a rebind, and executeBindings then copies the model's title and icon
 * onto the view. The click listener reads the fields at tap time, so a handler set after
 * construction still takes effect. The navigator is only stored.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.weldatra.advodroid.submitcontent.ContentType;
import com.weldatra.advodroid.submitcontent.cards.SubmissionTypeButton;
import com.weldatra.dig.android.googleplay.R;

import java.util.function.Consumer;

import navigation.Navigator;

/**
 * Binds a submission-type button: its text and top icon come from the button model, and a tap
 * passes the model's content type to the click handler.
 */
public class SubmitButtonBindingImpl extends SubmitButtonBinding {

    /**
     * Guarded by this object's lock; while true, a pending-bindings pass runs executeBindings, and
     * while false it skips it.
     */
    private boolean dirty = true;

    public SubmitButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // No observable fields are watched (count 0), so onFieldChange is never called.
        super(bindingComponent, root, 0, (TextView) root.findViewById(R.id.submit_type_button));
        setRootTag(root);
        // The lambda reads mButton and mOnTypeClick when tapped rather than when set, so it always
        // uses the latest pair.
        submitTypeButton.setOnClickListener(v -> {
            SubmissionTypeButton button = mButton;
            Consumer<ContentType> onTypeClick = mOnTypeClick;
            // A tap before both the model and the handler are set does nothing.
            if (button != null && onTypeClick != null) {
                onTypeClick.accept(button.getContentType());
            }
        });
        // Schedules the first bind; if no model has been set by then, executeBindings returns
        // early and the layout's own text stays.
        invalidateAll();
    }

    @Override
    public void setButton(SubmissionTypeButton button) {
        mButton = button;
        // A new model changes the visible text and icon, so the view must be bound again.
        invalidateAll();
    }

    @Override
    public void setNavigator(Navigator navigator) {
        // Only stored; nothing in this class reads it, so no rebind is requested.
        mNavigator = navigator;
    }

    @Override
    public void setOnTypeClick(Consumer<ContentType> onTypeClick) {
        // The listener reads the handler at tap time, so no rebind is needed.
        mOnTypeClick = onTypeClick;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, Object value) {
        // The variable id is ignored and the value's type picks the setter; a null value matches
        // no branch and returns false.
        if (value instanceof SubmissionTypeButton) {
            setButton((SubmissionTypeButton) value);
            return true;
        }
        if (value instanceof Navigator) {
            setNavigator((Navigator) value);
            return true;
        }
        if (value instanceof Consumer) {
            setOnTypeClick((Consumer<ContentType>) value);
            return true;
        }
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
        // The library posts the bind for a later frame, so several invalidations in a row fold
        // into one executeBindings call.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the model is read, so a setButton arriving during this pass marks the
            // binding dirty again instead of being lost.
            dirty = false;
        }
        SubmissionTypeButton button = mButton;
        if (button == null) {
            // With no model, the previous text and icon stay on the view.
            return;
        }
        submitTypeButton.setText(button.getTitle());
        // The icon goes in the top slot; the zeros leave left, right and bottom without a
        // drawable.
        submitTypeButton.setCompoundDrawablesWithIntrinsicBounds(0, button.getIconRes(), 0, 0);
    }
}
