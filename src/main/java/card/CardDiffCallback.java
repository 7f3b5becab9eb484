/*
 * Tells a DiffUtil-backed list when feed cards are the same item, when their shown content
 * differs, and which change payloads to send. Cards match by id, and content is compared field by
 * field on the feed and its attributes, with strings compared through equalStrings so null and
 * blank count as equal. Button lists are compared only for link_carousel cards, and a card whose
 * old type is onboarding always counts as changed. When contents differ, getChangePayload returns
 * a list starting with rebindPayload or updatePayload, which BindingListAdapter unwraps to decide
 * whether to bind the item again.
 */
package card;

import androidx.recyclerview.widget.DiffUtil;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.util.ProfileUtils;

import to.StringUtils;

import app.feed.card.BaseCard;

import java.util.ArrayList;
import java.util.Objects;

public class CardDiffCallback extends DiffUtil.ItemCallback<BaseCard> {

    /**
     * Both payloads are plain sentinel objects, matched by identity when a payload list is
     * searched with contains.
     */
    public static final Object updatePayload = new Object();
    public static final Object rebindPayload = new Object();

    @Override
    public boolean areItemsTheSame(BaseCard oldItem, BaseCard newItem) {
        // Objects.equals makes two null ids count as the same item.
        return Objects.equals(oldItem.getId(), newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(BaseCard oldItem, BaseCard newItem) {
        // Any single difference in these fields, a changed button list, or an onboarding card
        // makes the contents differ.
        return Objects.equals(oldItem.getFeed().getAttributes().isCacheChanged(), newItem.getFeed().getAttributes().isCacheChanged()) &&
                equalStrings(oldItem.getFeed().getAttributes().getUpdatedAt(), newItem.getFeed().getAttributes().getUpdatedAt()) &&
                Objects.equals(oldItem.getFeed().getAttributes().getIsBookmarked(), newItem.getFeed().getAttributes().getIsBookmarked()) &&
                Objects.equals(oldItem.getFeed().getAttributes().getFollowerCount(), newItem.getFeed().getAttributes().getFollowerCount()) &&
                Objects.equals(oldItem.getFeed().getAttributes().getIsLiked(), newItem.getFeed().getAttributes().getIsLiked()) &&
                Objects.equals(oldItem.getFeed().getAttributes().getLikes(), newItem.getFeed().getAttributes().getLikes()) &&
                Objects.equals(oldItem.getFeed().getAttributes().getViews(), newItem.getFeed().getAttributes().getViews()) &&
                Objects.equals(oldItem.getFeed().getAttributes().getCommentCount(), newItem.getFeed().getAttributes().getCommentCount()) &&
                Objects.equals(oldItem.getFeed().isSharedToSocialNetworks(), newItem.getFeed().isSharedToSocialNetworks()) &&
                equalStrings(oldItem.getFeed().getTitle(), newItem.getFeed().getTitle()) &&
                equalStrings(oldItem.getFeed().getDescription(), newItem.getFeed().getDescription()) &&
                equalStrings(oldItem.getFeed().getAttributes().getBorderColor(), newItem.getFeed().getAttributes().getBorderColor()) &&
                Objects.equals(oldItem.getFeed().getPublicationSettings(), newItem.getFeed().getPublicationSettings()) &&
                Objects.equals(oldItem.getFeed().getAttributes().getIsViewed(), newItem.getFeed().getAttributes().getIsViewed()) &&
                Objects.equals(oldItem.getFeed().getAttributes().isTranslated(), newItem.getFeed().getAttributes().isTranslated()) &&
                Objects.equals(oldItem.getFeed().enableAcknowledgeButton(), newItem.getFeed().enableAcknowledgeButton()) &&
                !buttonsChanged(oldItem, newItem) && !isOnboardingCard(oldItem, newItem);
    }

    /**
     * Two strings count as equal when they match, or when both are null or blank.
     */
    public final boolean equalStrings(String o, String n) {
        // Example: null and "  " count as equal, while "a" and "A" do not.
        return Objects.equals(o, n) || (!StringUtils.isNotBlank(o) && !StringUtils.isNotBlank(n));
    }

    @Override
    public Object getChangePayload(BaseCard oldItem, BaseCard newItem) {
        // DiffUtil calls this only for items that are the same but whose contents differ, and the
        // list it returns reaches the adapter as one payload entry.
        ArrayList<Object> changePayloads = new ArrayList<>();

        //Unchanged display attributes only need an update, otherwise rebind
        if(equalStrings(oldItem.getFeed().getAttributes().getUpdatedAt(), newItem.getFeed().getAttributes().getUpdatedAt()) &&
                equalStrings(oldItem.getFeed().getTitle(), newItem.getFeed().getTitle()) &&
                equalStrings(oldItem.getFeed().getDescription(), newItem.getFeed().getDescription()) &&
                equalStrings(oldItem.getFeed().getAttributes().getBorderColor(), newItem.getFeed().getAttributes().getBorderColor()) &&
                Objects.equals(oldItem.getFeed().getAttributes().getIsViewed(), newItem.getFeed().getAttributes().getIsViewed()) &&
                Objects.equals(oldItem.getFeed().enableAcknowledgeButton(), newItem.getFeed().enableAcknowledgeButton())) {
            changePayloads.add(updatePayload);
        } else {
            // Example: a changed title gives rebindPayload here, so the adapter sets the item on
            // the binding again.
            changePayloads.add(rebindPayload);
        }

        //Publication, translation, description, acknowledgement or viewed state changes also need an update
        if(!Objects.equals(oldItem.getFeed().getPublicationSettings(), newItem.getFeed().getPublicationSettings()) ||
                !equalStrings(oldItem.getFeed().getAttributes().getPublicationState(), newItem.getFeed().getAttributes().getPublicationState()) ||
                !Objects.equals(oldItem.getFeed().getAttributes().isTranslated(), newItem.getFeed().getAttributes().isTranslated()) ||
                !equalStrings(oldItem.getFeed().getDescription(), newItem.getFeed().getDescription()) ||
                !Objects.equals(oldItem.getFeed().enableAcknowledgeButton(), newItem.getFeed().enableAcknowledgeButton()) ||
                !Objects.equals(oldItem.getFeed().getAttributes().getIsViewed(), newItem.getFeed().getAttributes().getIsViewed())) {
            // Avoids a second updatePayload. Example: a change in publication state alone gives
            // [updatePayload]; a changed title and translation give [rebindPayload,
            // updatePayload].
            if(!changePayloads.contains(updatePayload))
                changePayloads.add(updatePayload);
        }

        return changePayloads;
    }

    public final boolean isOnboardingCard(BaseCard oldItem, BaseCard newItem) {
        // Only the old card's type is checked, so an onboarding card is never reported unchanged.
        return StringUtils.isEqual(oldItem.getCardType(), "onboarding");
    }

    public final boolean buttonsChanged(BaseCard oldItem, BaseCard newItem) {
        // Other card types skip the button comparison and count as unchanged here.
        if (!StringUtils.isEqual(oldItem.getCardType(), "link_carousel"))
            return false;

        // Each pair of buttons is matched with areButtonsEqual, which looks only at image URL and
        // text.
        return !ProfileUtils.listsEqualBy(
                oldItem.getFeed().getAttributes().getButtons(), newItem.getFeed().getAttributes().getButtons(),
                this::areButtonsEqual);
    }

    // Helpers
    private Boolean areButtonsEqual(ApiButtonModel oldButton, ApiButtonModel newButton) {
        // Buttons are compared with the equalStrings rule, so null and blank values count as equal.
        return equalStrings(oldButton.getButtonImageUrl(), newButton.getButtonImageUrl()) &&
                equalStrings(oldButton.getButtonText(), newButton.getButtonText());
    }
}
