/*
 * Recycler adapter that shows one summary card for each content state, plus an upload card while
 * uploads run. initCards builds six state cards with order positions 1 to 6 and keeps them in
 * cardsByState, but the constructor places only the published card in items. updateCards then
 * shows a state card when it gets feed cards and hides it when its list turns empty, while the
 * published card stays shown. onUploadEvent creates the upload card at index 0 on first use, the
 * card removes itself through removeUploadCard, and sortCards reorders items by order position.
 */
package app.submit.colorpalette;

import androidx.databinding.ObservableInt;

import app.feed.click.BaseArticleCardClickHandler;
import app.feed.shortlist.FeedCardViewModel;
import app.injection.ProgramStatePreferences;

import com.weldatra.advodroid.AppConstants;
import com.weldatra.advodroid.events.UploadingContentEvent;
import com.weldatra.advodroid.submitcontent.cards.OrderedModel;
import com.weldatra.advodroid.submitcontent.cards.RecentActivityShortListCardModel;
import com.weldatra.advodroid.submitcontent.cards.UploadContentShortListCardDataModel;
import com.weldatra.advodroid.submitcontent.cards.UploadContentShortListCardModel;
import com.weldatra.dig.android.googleplay.R;

import ui.adapters.ObservableListAdapter;

import ui.binding.ResultViewHolder;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import navigation.Navigator;
import app.submit.fragment.SubmitView;

/**
 * This adapter will host the created and uploading cards
 */
public class ActivityShortListAdapter extends ObservableListAdapter {

    /**
     * Holds every state card whether or not it is currently in items; updateCards, resetCards and
     * hasFeedItems look cards up here.
     */
    public HashMap<AppConstants.ContentListType, RecentActivityShortListCardModel> cardsByState;
    public UploadContentShortListCardModel uploadCard;
    public ObservableInt itemCountObservable = new ObservableInt(0);
    public Navigator viewModel;
    public BaseArticleCardClickHandler cardContext;
    public SubmitView uploadController;
    /**
     * Field initializers run before the constructor body, so this profile id is already set when
     * initCards passes it to each card.
     */
    public String defaultSource = ProgramStatePreferences.getProfileId();

    public ActivityShortListAdapter(BaseArticleCardClickHandler cardContext, Navigator viewModel, SubmitView uploadController) {
        this.viewModel = viewModel;
        this.cardContext = cardContext;
        this.uploadController = uploadController;
        initCards();
        // initCards must run first; otherwise cardsByState is null and this lookup throws
        // NullPointerException.
        RecentActivityShortListCardModel publishedActivity = cardsByState.get(AppConstants.ContentListType.PUBLISHED);
        publishedActivity.setShowEmptyState(true);
        addItem(publishedActivity);
    }

    private void removeUploadCard() {
        // Passed to the upload card as its removal callback; clearing the field lets the next
        // onUploadEvent create a fresh card.
        int uploadCardIndex = items.indexOf(uploadCard);
        removeItemAt(uploadCardIndex);
        uploadCard = null;
    }

    public static int compareByOrder(OrderedModel ob1, OrderedModel ob2) {
        // Sorts ascending by order position: for the upload card at 0 and the published card at 3
        // the result is -3, so the upload card comes first. The positions used here are 0 to 6, so
        // the subtraction cannot overflow.
        return ob1.getModelOrderPosition() - ob2.getModelOrderPosition();
    }

    public void retryFailedUploads() {
        if (getUploadCard() != null) {
            for (UploadContentShortListCardDataModel failedItem : getUploadCard().mShortlistCardModels) {
                // Only failed items that are not repeatable are handed back to the submit view to
                // resume.
                if (failedItem.isError() && !failedItem.isRepeatable()) {
                    uploadController.onResumeUpload(failedItem);
                }
            }
        }
    }

    public final RecentActivityShortListCardModel createCard(AppConstants.ContentListType type, int orderPosition) {
        // Each card gets its own click handler, built from the shared card context and the string
        // "submission".
        return new RecentActivityShortListCardModel(type, new BaseArticleCardClickHandler(cardContext, "submission"), defaultSource, "submission", orderPosition);
    }

    public final void initCards() {
        cardsByState = new HashMap<>();
        // Positions start at 1 because the upload card uses 0, so it sorts above every state card;
        // UPLOAD_IN_PROGRESS gets no entry, so updateCards ignores that type.
        cardsByState.put(AppConstants.ContentListType.DRAFT_IN_PROGRESS, createCard(AppConstants.ContentListType.DRAFT_IN_PROGRESS, 1));
        cardsByState.put(AppConstants.ContentListType.DRAFT, createCard(AppConstants.ContentListType.DRAFT, 2));
        cardsByState.put(AppConstants.ContentListType.PUBLISHED, createCard(AppConstants.ContentListType.PUBLISHED, 3));
        cardsByState.put(AppConstants.ContentListType.PENDING, createCard(AppConstants.ContentListType.PENDING, 4));
        cardsByState.put(AppConstants.ContentListType.SCHEDULED, createCard(AppConstants.ContentListType.SCHEDULED, 5));
        cardsByState.put(AppConstants.ContentListType.ARCHIVED, createCard(AppConstants.ContentListType.ARCHIVED, 6));
    }

    public UploadContentShortListCardModel getUploadCard() {
        return uploadCard;
    }

    public int getUploadCount() {
        return uploadCard == null ? 0 : uploadCard.mShortlistCardModels.size();
    }

    /**
     * @return true if the adapter has any feed items
     */
    public boolean hasFeedItems() {
        // Checks all six state cards, including the ones not currently in items.
        if (cardsByState != null) {
            // if there is one card with >0 feed cards, we have items
            for (RecentActivityShortListCardModel ac : cardsByState.values()) {
                if (ac.getFeedItemCount() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public void sortCards() {
        // Every item must implement OrderedModel or the cast throws ClassCastException.
        Collections.sort(items, (firstModel, secondModel) -> compareByOrder((OrderedModel) firstModel, (OrderedModel) secondModel));
        notifyDataSetChanged();
    }

    public void updateCards(List<FeedCardViewModel> cardsModels, AppConstants.ContentListType listType) {
        RecentActivityShortListCardModel cardModel = cardsByState.get(listType);
        // Types without a state card, such as UPLOAD_IN_PROGRESS, are ignored.
        if (cardModel == null) {
            return;
        }
        // otherwise set items, see what happened
        cardModel.setShortListCards(cardsModels);
        cardModel.setShowEmptyState(cardsModels.isEmpty());
        // The content is set before this check, so the published card is updated but never added
        // or removed here; addItem below gets no order position, so restoring the 1 to 6 order
        // needs sortCards.
        if (listType == AppConstants.ContentListType.PUBLISHED) {
            // the published card stays shown, even when empty
            return;
        }
        // do not show empty category headers
        if (cardsModels.isEmpty()) {
            // remove the item. This will prevent the header from showing
            removeItem(cardModel);
            notifyDataSetChanged();
        } else if (!items.contains(cardModel)) {
            // we have cards for a category that is not shown yet
            addItem(cardModel);
        }

    }

    public void notifyCountChanged() {
        // notifyChange fires listeners even though the value is not changed here.
        itemCountObservable.notifyChange();
    }

    /**
     * Removes the archived, pending, scheduled and draft cards and empties the published card.
     */
    public void resetCards() {
        // The draft-in-progress card and the upload card stay in place; removing through items
        // directly lets the single notifyDataSetChanged below cover every change.
        items.remove(cardsByState.get(AppConstants.ContentListType.ARCHIVED));
        items.remove(cardsByState.get(AppConstants.ContentListType.PENDING));
        items.remove(cardsByState.get(AppConstants.ContentListType.SCHEDULED));
        items.remove(cardsByState.get(AppConstants.ContentListType.DRAFT));
        RecentActivityShortListCardModel publishedCard = cardsByState.get(AppConstants.ContentListType.PUBLISHED);
        publishedCard.setShortListCards(null);
        publishedCard.setShowEmptyState(true);
        notifyDataSetChanged();
    }

    @Override
    public void bindItem(ResultViewHolder holder, int position, List payload) {
        super.bindItem(holder, position, payload);
        // After the base binding, the row also receives its adapter position and the navigator as
        // data-binding variables.
        holder.binding.setVariable(122, position);
        holder.binding.setVariable(27, viewModel);
    }

    @Override
    public int getItemType(int position) {

        Object item = getItem(position);
        if (item instanceof RecentActivityShortListCardModel) {
            // The layout resource id doubles as the view type; items of any other class get 0.
            return R.layout.submission_resent_activity_shortlist_card;
        }
        // otherwise
        if (item instanceof UploadContentShortListCardModel) {
            return R.layout.upload_content_shortlist_card;
        }

        return 0;
    }

    public void addUploadCard() {
        // Order position 0 and insertion at index 0 keep the upload card first both before and
        // after sortCards.
        uploadCard = new UploadContentShortListCardModel(AppConstants.ContentListType.UPLOAD_IN_PROGRESS, defaultSource, uploadController, this::removeUploadCard, 0);
        insertItem(0, uploadCard);
        notifyCountChanged();
    }

    public void onUploadEvent(UploadingContentEvent event) {
        // The first event creates the card lazily; later events update the same card until it
        // removes itself.
        if (uploadCard == null) {
            addUploadCard();
        }
        uploadCard.addOrUpdatelistCardModels(event);
    }

}
