/*
 * Holds the shared state of a feed card for data binding: headline, subtitle and footer text, a
 * position, three display flags and a profile id, each with plain getters and setters. Subclasses
 * supply the feed, its card type and its id, and getId reuses the feed id as the card's id. None
 * of the setters here raises a change notification, so views bound through BaseObservable are not
 * told about changes made through them.
 */
package app.feed.card;

import androidx.databinding.BaseObservable;

import com.weldatra.advodroid.api.model.feed.Feed;

public abstract class BaseCard extends BaseObservable {
    public String headline;
    public String subtitle;
    public String footer;
    public int position;
    public boolean primary;
    public boolean dismissable;
    public boolean expanded;
    public String profileId;


    public String getFooter() {
        return footer;
    }

    public String getHeadline() {
        return headline;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getPosition() {
        return position;
    }

    public boolean isPrimary() {
        return primary;
    }

    public boolean isDismissable() {
        return dismissable;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setFlags(boolean primary, boolean dismissable, boolean selected, boolean expanded) {
        this.primary = primary;
        this.dismissable = dismissable;
        this.expanded = expanded;

    }

    public abstract Feed getFeed();

    public abstract String getCardType();

    public abstract String getFeedId();

    /** The card's id, which is its feed's id. */
    public String getId() {
        return getFeedId();
    }


    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String id) {
        this.profileId = id;
    }
}
