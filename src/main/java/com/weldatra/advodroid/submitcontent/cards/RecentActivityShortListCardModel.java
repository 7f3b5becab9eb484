package com.weldatra.advodroid.submitcontent.cards;

import com.weldatra.advodroid.AppConstants;

import java.util.List;

import app.feed.click.BaseArticleCardClickHandler;
import app.feed.shortlist.FeedCardViewModel;

/**
 * A card of the submit screen that lists the user's submissions of one state (drafts, published,
 * pending, ...), or shows its empty state when there are none.
 */
public class RecentActivityShortListCardModel implements OrderedModel {
    public final AppConstants.ContentListType listType;
    public final BaseArticleCardClickHandler clickHandler;
    public final String source;
    public final String location;
    public final int orderPosition;
    public List<FeedCardViewModel> shortListCards;
    public boolean showEmptyState;

    public RecentActivityShortListCardModel(AppConstants.ContentListType listType, BaseArticleCardClickHandler clickHandler,
                                            String source, String location, int orderPosition) {
        this.listType = listType;
        this.clickHandler = clickHandler;
        this.source = source;
        this.location = location;
        this.orderPosition = orderPosition;
    }

    public void setShortListCards(List<FeedCardViewModel> shortListCards) {
        this.shortListCards = shortListCards;
    }

    public void setShowEmptyState(boolean showEmptyState) {
        this.showEmptyState = showEmptyState;
    }

    /** The number of submissions on the card; 0 while it has none (or its list was cleared). */
    public int getFeedItemCount() {
        return shortListCards == null ? 0 : shortListCards.size();
    }

    @Override
    public int getModelOrderPosition() {
        return orderPosition;
    }
}
