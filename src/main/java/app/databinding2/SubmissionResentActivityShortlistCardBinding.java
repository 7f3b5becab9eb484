/*
 * Rebuilds the card's rows in code each time a model is set. setModel stores the card and runs
 * executeBindings at once. That pass empties the item list, titles the card from its list type,
 * and adds one plain TextView row for each submission that has a feed. Position and navigator are
 * only stored, and executeBindings reads neither. Row clicks go through the card's clickHandler.
 * Because binding happens right away, hasPendingBindings always reports false.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feed.shortlist.FeedCardViewModel;

import com.weldatra.advodroid.submitcontent.cards.RecentActivityShortListCardModel;
import com.weldatra.dig.android.googleplay.R;
import navigation.Navigator;

/**
 * Binding of submission_resent_activity_shortlist_card: the card of the user's submissions of one state.
 * The submit screen's list sets the card (variable 46), its position (122) and the navigator
 * (27); the card shows its state and a row per submission, which opens it.
 */
public class SubmissionResentActivityShortlistCardBinding extends ViewDataBinding {

    protected RecentActivityShortListCardModel mModel;

    protected Integer mPosition;

    protected Navigator mViewModel;

    public SubmissionResentActivityShortlistCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        shortListTitle = root.findViewById(R.id.short_list_title);
        shortListItems = root.findViewById(R.id.short_list_items);
        setRootTag(root);
    }

    public final TextView shortListTitle;

    public final LinearLayout shortListItems;

    public void setModel(RecentActivityShortListCardModel model) {
        mModel = model;
        // Binding runs at once on the caller's thread, and it touches views, so setModel has to be
        // called on the UI thread.
        executeBindings();
    }

    public RecentActivityShortListCardModel getModel() {
        return mModel;
    }

    public void setPosition(Integer position) {
        mPosition = position;
    }

    public Integer getPosition() {
        return mPosition;
    }

    public void setViewModel(Navigator viewModel) {
        mViewModel = viewModel;
    }

    public Navigator getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Ids 46, 122 and 27 each go to their setter, and any other id returns false. A value of
        // the wrong type throws ClassCastException in the cast.
        if (variableId == 46) {
            setModel((RecentActivityShortListCardModel) value);
        } else if (variableId == 122) {
            setPosition((Integer) value);
        } else if (variableId == 27) {
            setViewModel((Navigator) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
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
        // The old rows are removed first, so binding the same card again does not stack
        // duplicates; a null model then leaves the list empty.
        shortListItems.removeAllViews();
        if (mModel == null) {
            return;
        }
        shortListTitle.setText(stateLabel(mModel));
        if (mModel.shortListCards == null || mModel.shortListCards.isEmpty()) {
            // With no cards, one row reading the "none" string appears only when showEmptyState is
            // set; otherwise the list stays empty.
            if (mModel.showEmptyState) {
                addRow(getRoot().getContext().getString(R.string.submission_state_none), null);
            }
            return;
        }
        for (int i = 0; i < mModel.shortListCards.size(); i++) {
            FeedCardViewModel card = mModel.shortListCards.get(i);
            // i changes on every pass, so a final copy is captured; a tap on the third card's row
            // opens it with position 2.
            final int position = i;
            // Cards without a feed add no row but still use up an index, so positions follow the
            // card list and not the rows: cards [a, none, c] give rows a and c with positions 0
            // and 2.
            if (card.getFeed() != null) {
                // The feed's title is used when it is non-empty; otherwise the description is
                // used, and that may itself be null.
                addRow(card.getFeed().getTitle() != null && !card.getFeed().getTitle().isEmpty() ? card.getFeed().getTitle()
                        : card.getFeed().getDescription(), v -> mModel.clickHandler.openFeed(v, card.getFeed(), position));
            }
        }
    }

    private void addRow(CharSequence text, View.OnClickListener onClick) {
        TextView row = new TextView(getRoot().getContext());
        row.setText(text);
        // The empty-state row passes a null listener, so a tap on it opens nothing.
        row.setOnClickListener(onClick);
        shortListItems.addView(row);
    }

    /**
     * Maps the card's list type to a string resource id; any list type not named here gets the
     * published label.
     */
    private static int stateLabel(RecentActivityShortListCardModel card) {
        switch (card.listType) {
            case DRAFT_IN_PROGRESS:
                return R.string.submission_state_draft_in_progress;
            case DRAFT:
                return R.string.drafts;
            case PENDING:
                return R.string.submission_state_pending;
            case SCHEDULED:
                return R.string.submission_state_scheduled;
            case ARCHIVED:
                return R.string.submission_state_archived;
            default:
                return R.string.submission_state_published;
        }
    }
}
