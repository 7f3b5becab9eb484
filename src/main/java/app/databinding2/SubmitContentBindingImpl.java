/*
 * Builds the submit content binding from an inflated activity_submit_content root, casting each
 * looked-up view to its field's type and tagging the root. It has no variables and no observable
 * slots, so every binding step is a no-op and callers change the views themselves.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.weldatra.advodroid.submitcontent.SubmissionMediaView;
import com.weldatra.dig.android.googleplay.R;

/**
 * Binding of activity_submit_content: no variables, only the views the submit content screen works on.
 */
public class SubmitContentBindingImpl extends SubmitContentBinding {

    public SubmitContentBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // A view of another class than its cast fails here with ClassCastException; a missing id
        // leaves its field null.
        super(bindingComponent, root, 0,
                (SubmissionMediaView) root.findViewById(R.id.submission_media_view),
                (TextView) root.findViewById(R.id.post_button),
                root.findViewById(R.id.more_menu_button),
                root.findViewById(R.id.channels_container),
                root.findViewById(R.id.channels_indicator),
                (TextView) root.findViewById(R.id.channels_text),
                (TextView) root.findViewById(R.id.publication_state_text),
                (BottomSheetLayout) root.findViewById(R.id.bottom_sheet),
                (Toolbar) root.findViewById(R.id.submit_content_toolbar));
        // Ties this binding to its root view so it can be found again from that view.
        setRootTag(root);
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Rejects every variable id.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever pending, so executePendingBindings has no effect.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
