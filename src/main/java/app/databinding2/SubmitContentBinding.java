/*
 * Holds the submit content screen's views and offers bind to wrap an already inflated layout. bind
 * finds each view by id and builds an anonymous subclass whose binding methods do nothing, so the
 * binding carries no variables and the screen works on the views directly. The fields are final
 * and set once by the constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.weldatra.advodroid.submitcontent.SubmissionMediaView;
import com.weldatra.dig.android.googleplay.R;

/**
 * Binding base for the submit content screen: the media view, the channel row, the post and more
 * buttons and the bottom sheet the pickers open in.
 */
public abstract class SubmitContentBinding extends ViewDataBinding {

    public final SubmissionMediaView submissionMediaView;
    public final TextView postButton;
    public final View moreMenuButton;
    public final View channelsContainer;
    public final View channelsIndicator;
    public final TextView channelsText;
    public final TextView publicationStateText;
    public final BottomSheetLayout bottomSheet;
    public final Toolbar submitContentToolbar;

    /**
     * Public so bind can subclass it anonymously; the caller supplies every view already found.
     */
    public SubmitContentBinding(final Object bindingComponent, final View root, final int localFieldCount,
           final SubmissionMediaView submissionMediaView, final TextView postButton, final View moreMenuButton,
           final View channelsContainer, final View channelsIndicator, final TextView channelsText,
           final TextView publicationStateText, final BottomSheetLayout bottomSheet,
           final Toolbar submitContentToolbar) {
        // localFieldCount sets how many observable slots the base class keeps; bind passes 0.
        super(bindingComponent, root, localFieldCount);
        this.submissionMediaView = submissionMediaView;
        this.postButton = postButton;
        this.moreMenuButton = moreMenuButton;
        this.channelsContainer = channelsContainer;
        this.channelsIndicator = channelsIndicator;
        this.channelsText = channelsText;
        this.publicationStateText = publicationStateText;
        this.bottomSheet = bottomSheet;
        this.submitContentToolbar = submitContentToolbar;
    }

    /** Binds the views of an inflated activity_submit_content layout. */
    public static SubmitContentBinding bind(final View root) {
        // Passes no binding component. Each lookup's type is inferred from the parameter, so a
        // view of another class fails here with ClassCastException, and an id missing from the
        // layout leaves that field null.
        return new SubmitContentBinding(null, root, 0,
                root.findViewById(R.id.submission_media_view), root.findViewById(R.id.post_button),
                root.findViewById(R.id.more_menu_button), root.findViewById(R.id.channels_container),
                root.findViewById(R.id.channels_indicator), root.findViewById(R.id.channels_text),
                root.findViewById(R.id.publication_state_text), root.findViewById(R.id.bottom_sheet),
                root.findViewById(R.id.submit_content_toolbar)) {
            @Override
            public boolean setVariable(int variableId, Object value) {
                // No variables exist, so every id is rejected.
                return false;
            }

            @Override
            public boolean hasPendingBindings() {
                // With nothing pending, executePendingBindings never reaches executeBindings.
                return false;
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
            }
        };
    }
}
