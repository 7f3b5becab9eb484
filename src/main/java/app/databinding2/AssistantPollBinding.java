/*
 * Binds a poll card whose root holds, in order, a title TextView, a description TextView, an
 * options LinearLayout and a send button. executeBindings takes the message from item 0 of the
 * card and the RatingSection from item 1, fills the texts, lets
 * AssistantBindings.bindOrientedItems build the option rows, then enables rows and button from the
 * section's submitting flag. A callback on that flag marks the binding dirty, so each change of
 * the submitting state rebinds and toggles the controls.
 */
package app.databinding2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import app.assistant.binding.AssistantBindings;
import app.assistant.model.ApiResponse;
import app.assistant.ui.RatingSection;
import app.assistant3.AssistantUserActionsHandler;

import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;

/**
 * The binding made for the assistant_poll layout: a poll card (variable 46, an ApiResponse holding
 * the message and its RatingSection) shows the subject's title and description, one option row per
 * poll option, and a send button that submits the chosen answers through the handler (variable 1).
 * While the answers are being sent, and once sent, the options and the button are disabled; a failed
 * submission enables them again.
 */
public class AssistantPollBinding extends ViewDataBinding {

    private ApiResponse<?> card;
    private AssistantUserActionsHandler handler;
    /**
     * The section whose submitting flag currently carries the callback; kept so the callback can
     * be moved when the card changes.
     */
    private RatingSection bound;
    private boolean dirty;

    private final Observable.OnPropertyChangedCallback submitted = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            dirty = true;
            requestRebind();
        }
    };

    public AssistantPollBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == 46) {
            card = (ApiResponse<?>) value;
        } else if (variableId == 1) {
            handler = (AssistantUserActionsHandler) value;
        } else {
            return false;
        }
        dirty = true;
        requestRebind();
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        ViewGroup root = (ViewGroup) getRoot();
        // Example: a card with one item gives a message but a null section, so the options are
        // bound with zero rows and every control stays disabled.
        AssistantMessageApiModel message = card == null || card.items.isEmpty() ? null : (AssistantMessageApiModel) card.items.get(0);
        RatingSection section = card == null || card.items.size() < 2 ? null : (RatingSection) card.items.get(1);
        // Title and description both come from the subject, so a missing subject clears both
        // texts.
        boolean subject = message != null && message.subject != null;
        ((TextView) root.getChildAt(0)).setText(subject ? message.subject.title : null);
        ((TextView) root.getChildAt(1)).setText(subject ? message.subject.description : null);
        LinearLayout options = (LinearLayout) root.getChildAt(2);
        // Re-registers only when the section object changes, so rebinding the same section never
        // adds the callback twice.
        if (section != bound) {
            if (bound != null) bound.submitState.submitting.removeOnPropertyChangedCallback(submitted);
            if (section != null) section.submitState.submitting.addOnPropertyChangedCallback(submitted);
            bound = section;
        }
        AssistantBindings.bindOrientedItems(options, section, section == null ? 0 : section.items.size(), handler, true);
        // Enabled only with a section that is not submitting; a null section disables every option
        // row and the send button.
        boolean enabled = section != null && !section.submitState.submitting.get();
        for (int i = 0; i < options.getChildCount(); i++) {
            options.getChildAt(i).setEnabled(enabled);
        }
        View send = root.getChildAt(3);
        send.setEnabled(enabled);
        send.setOnClickListener(v -> handler.submitPoll(v, section));
    }
}
