/*
 * Holds one feed item's descriptive fields, each read by Gson from the JSON key in its
 * SerializedName, plus cacheChanged and submitContentViewModel, which have no SerializedName and
 * are set through their setters. Most members are plain getters and setters; a few derive display
 * values from the stored strings on every call, such as image lists built from the image fields, a
 * ContentType from the label, a capitalised publication state, a colour int, and like and view
 * counts read through reactionCounts. The nested classes carry the acknowledge button, the video
 * player and the request behind a server action.
 */
package com.weldatra.advodroid.api.model.feed;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.api.model.AvatarInfo;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.submitcontent.ContentType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The descriptive fields of a feed item: its title, text and author, its ids, its publication
 * state and the member's own reactions to it (liked, bookmarked, viewed, translated).
 */
public class Attributes implements Serializable {
    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("author_id")
    private String authorId;

    @SerializedName("id")
    private String id;

    @SerializedName("feed_item_id")
    private String feedItemId;

    @SerializedName("subject_id")
    private String subjectId;

    /** The kind of content, as its label ("note", "article", ...) names it. */
    @SerializedName("content_type")
    private String contentTypeLabel;

    /**
     * The raw state as the API sends it, such as "draft"; getPublicationStateString capitalises it
     * for display.
     */
    @SerializedName("publication_state")
    private String publicationState;

    @SerializedName("published_at")
    private String publishedAt;

    @SerializedName("updated_at")
    private String updatedAt;

    /**
     * The served image address; getBackgroundImageUrls wraps it in a one-item list and treats null
     * and an empty string alike as no image, while backgroundImageUri holds a saved local copy.
     */
    @SerializedName("background_image_url")
    private String backgroundImageUrl;

    /** The article body (html). */
    @SerializedName("body")
    private String body;

    @SerializedName("source_avatar")
    private AvatarInfo sourceAvatarInfo;

    @SerializedName("editable")
    private boolean editable;

    @SerializedName("border_color")
    private String borderColor;

    @SerializedName("content_channels")
    private List<ContentChannelInfo> contentChannelInfo;

    @SerializedName("reaction_counts")
    private ReactionCounts reactionCounts;

    /**
     * Starts as an empty list, so an item whose JSON has no content_channel_ids key gives an empty
     * list, not null; setContentChannelIds(null) can still replace it with null.
     */
    @SerializedName("content_channel_ids")
    private List<String> contentChannelIds = new ArrayList<>();

    @SerializedName("channel_attribution_text")
    private String channelAttributionText;

    @SerializedName("link_url")
    private String linkUrl;

    @SerializedName("internal_content_url")
    private String internalContentUrl;

    @SerializedName("short_url")
    private String shortUrl;

    /** A local copy of the background image, when one was saved for sharing. */
    @SerializedName("background_image_uri")
    private String backgroundImageUri;

    @SerializedName("comment_count")
    private int commentCount;

    /**
     * Starts true, so an item whose JSON lacks can_share can be shared; only an explicit false
     * from the server turns sharing off.
     */
    @SerializedName("can_share")
    private boolean canShare = true;

    /**
     * A boxed Integer, unlike commentCount, so a missing count stays null instead of reading as 0;
     * getFollowerCount passes that null on.
     */
    @SerializedName("follower_count")
    private Integer followerCount;

    @SerializedName("is_liked")
    private boolean isLiked;

    @SerializedName("is_bookmarked")
    private boolean isBookmarked;

    @SerializedName("is_viewed")
    private boolean isViewed;

    @SerializedName("is_translated")
    private boolean translated;

    @SerializedName("shared_to_social_networks")
    private List<String> sharedToSocialNetworks;

    @SerializedName("buttons")
    private List<ApiButtonModel> buttons;

    @SerializedName("acknowledgement")
    private Acknowledgement acknowledgement;

    @SerializedName("publication_settings")
    private Feed.PublicationSettings publicationSettings;

    @SerializedName("enable_acknowledge_button")
    private boolean enableAcknowledgeButton;

    public Feed.PublicationSettings getPublicationSettings() {
        return publicationSettings;
    }

    public boolean getEnableAcknowledgeButton() {
        return enableAcknowledgeButton;
    }

    @SerializedName("video")
    private Video video;

    @SerializedName("is_pinned")
    private boolean isPinned;

    /** The channels the item is pinned in. */
    @SerializedName("pinned_channels")
    private List<String> pinnedChannels = new ArrayList<>();

    /**
     * Starts empty; getShareableImageUrls hands out this list itself, and getFeedPreviewImageUrls
     * copies the addresses out of it.
     */
    @SerializedName("shareable_image_urls")
    private List<ImageUrl> shareableImageUrls = new ArrayList<>();

    public List<ImageUrl> getShareableImageUrls() {
        return shareableImageUrls;
    }

    /** The addresses of the images the item shows in the feed (a photo post's); null when it has none. */
    public List<String> getFeedPreviewImageUrls() {
        // A fresh list is filled so that entries which are null or have no address are dropped;
        // three images with one null url yield two addresses.
        List<String> urls = new ArrayList<>();
        // Guards the loop in case the field was left null.
        if (shareableImageUrls != null) {
            for (ImageUrl image : shareableImageUrls) {
                if (image != null && image.getUrl() != null) {
                    urls.add(image.getUrl());
                }
            }
        }
        // No usable address gives null rather than an empty list, both when the field is empty and
        // when every entry lacks a url, so callers test for null.
        return urls.isEmpty() ? null : urls;
    }

    /** The background image as a list of one; null when the item has none. */
    public List<ImageUrl> getBackgroundImageUrls() {
        // An empty string counts as no image too, so no ImageUrl with a blank address is built.
        if (backgroundImageUrl == null || backgroundImageUrl.isEmpty()) {
            return null;
        }
        // A new ImageUrl and list are made on every call; changing them leaves backgroundImageUrl
        // as it was.
        ImageUrl image = new ImageUrl();
        image.setUrl(backgroundImageUrl);
        List<ImageUrl> images = new ArrayList<>();
        images.add(image);
        return images;
    }

    /** The text that describes the item's image to screen readers. */
    @SerializedName("source_image_alt")
    private String sourceImageAlt;

    public String getSourceImageAlt() {
        return sourceImageAlt;
    }

    /** What a tap on the item's "view all" link opens. */
    @SerializedName("action")
    private com.weldatra.advodroid.api.model.iaction.Action action;

    public com.weldatra.advodroid.api.model.iaction.Action getAction() {
        return action;
    }

    /** Set locally when the stored copy was changed after it was cached. */
    private boolean cacheChanged;

    /** A stored in-progress submission handed back to the submit screen. */
    private submit.SubmitContentViewModel submitContentViewModel;

    /** When and through which request the member acknowledges the item. */
    public static class Acknowledgement implements Serializable {
        /**
         * Returned as the string that was sent, with no date parsing here; setAcknowledgedAt lets
         * other code fill it in on this object.
         */
        @SerializedName("acknowledged_at")
        private String acknowledgedAt;

        /**
         * This is the nested Attributes.Action, which only holds a request, not the iaction Action
         * that the item's own action field uses.
         */
        @SerializedName("action")
        private Action action;

        public String getAcknowledgedAt() {
            return acknowledgedAt;
        }

        public void setAcknowledgedAt(String acknowledgedAt) {
            this.acknowledgedAt = acknowledgedAt;
        }

        public Action getAction() {
            return action;
        }

        /** The button's label before, after, while an article is still to be read, and when action is required. */
        @SerializedName("label")
        private String label;
        @SerializedName("acked_label")
        private String ackedLabel;
        @SerializedName("scroll_label")
        private String scrollLabel;
        @SerializedName("action_required_label")
        private String actionRequiredLabel;

        public String getLabel() {
            return label;
        }

        public String getAckedLabel() {
            return ackedLabel;
        }

        public String getScrollLabel() {
            return scrollLabel;
        }

        public String getActionRequiredLabel() {
            return actionRequiredLabel;
        }
    }

    /** A video item's player: its address, the embed markup, and the host it comes from ("vimeo", "kaltura", ...). */
    public static class Video implements Serializable {
        @SerializedName("url")
        public String url;

        @SerializedName("embed_html")
        public String embed_html;

        @SerializedName("source_type")
        public String source_type;
    }

    /** An action the server offers on the item, with the request that performs it. */
    public static class Action implements Serializable {
        /**
         * Together with the nested Request, this gives an action's endpoint and HTTP method, read
         * as getRequest().getEndpoint() and getRequest().getMethod().
         */
        @SerializedName("request")
        private Request request;

        public Request getRequest() {
            return request;
        }
    }

    /** The endpoint and HTTP method of an action's request. */
    public static class Request implements Serializable {
        @SerializedName("endpoint")
        private String endpoint;

        @SerializedName("method")
        private String method;

        public String getEndpoint() {
            return endpoint;
        }

        public String getMethod() {
            return method;
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFeedItemId() {
        return feedItemId;
    }

    public void setFeedItemId(String feedItemId) {
        this.feedItemId = feedItemId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getContentTypeLabel() {
        return contentTypeLabel;
    }

    public void setContentTypeLabel(String contentTypeLabel) {
        this.contentTypeLabel = contentTypeLabel;
    }

    /** The kind of content named by the label; UNKNOWN for a missing or unknown label. */
    public ContentType getContentType() {
        // Computed from the label on each call, so setContentTypeLabel changes the result at once;
        // nothing is cached.
        return ContentType.fromValue(contentTypeLabel);
    }

    public String getPublicationState() {
        return publicationState;
    }

    public void setPublicationState(String publicationState) {
        this.publicationState = publicationState;
    }

    /** The publication state as shown to the user, e.g. "Draft"; null when there is none. */
    public String getPublicationStateString() {
        // Null and the empty string come back unchanged, which also keeps charAt(0) from failing
        // on an empty string.
        if (publicationState == null || publicationState.isEmpty()) {
            return publicationState;
        }
        // Only the first character is upper-cased and the rest is kept as sent: "draft" gives
        // "Draft", and "pending_review" gives "Pending_review".
        return Character.toUpperCase(publicationState.charAt(0)) + publicationState.substring(1);
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    /** The border colour as a colour int; white when it is missing or not a colour. */
    public int getIntBorderColor() {
        try {
            // Color.parseColor reads "#RRGGBB", "#AARRGGBB" and a set of colour names; "#FF0000"
            // gives opaque red, 0xFFFF0000.
            return Color.parseColor(borderColor);
        } catch (RuntimeException e) {
            // The catch takes any RuntimeException, not only IllegalArgumentException, so every
            // unchecked failure of the parse ends in white.
            return Color.WHITE;
        }
    }

    public AvatarInfo getSourceAvatarInfo() {
        return sourceAvatarInfo;
    }

    public void setSourceAvatarInfo(AvatarInfo sourceAvatarInfo) {
        this.sourceAvatarInfo = sourceAvatarInfo;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public List<ContentChannelInfo> getContentChannelInfo() {
        return contentChannelInfo;
    }

    public ReactionCounts getReactionCounts() {
        return reactionCounts;
    }

    public void setReactionCounts(ReactionCounts reactionCounts) {
        this.reactionCounts = reactionCounts;
    }

    public List<String> getContentChannelIds() {
        return contentChannelIds;
    }

    /**
     * Replaces the list reference itself, so passing null drops the empty default and
     * getContentChannelIds then returns null.
     */
    public void setContentChannelIds(List<String> contentChannelIds) {
        this.contentChannelIds = contentChannelIds;
    }

    public String getChannelAttributionText() {
        return channelAttributionText;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getInternalContentUrl() {
        return internalContentUrl;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public String getBackgroundImageUri() {
        return backgroundImageUri;
    }

    public void setBackgroundImageUri(String backgroundImageUri) {
        this.backgroundImageUri = backgroundImageUri;
    }

    /** Likes from the reaction counts; 0 when there are none. */
    public int getLikes() {
        return reactionCounts == null ? 0 : reactionCounts.getLikes();
    }

    /** Views from the reaction counts; 0 when there are none. */
    public int getViews() {
        return reactionCounts == null ? 0 : reactionCounts.getViews();
    }

    public boolean getCanShare() {
        return canShare;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * May return null; unboxing that into an int throws a NullPointerException, so callers check
     * before use.
     */
    public Integer getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(Integer followerCount) {
        this.followerCount = followerCount;
    }

    public boolean getIsLiked() {
        return isLiked;
    }

    /**
     * Changes only this object's field, and no request is made here; the same holds for the
     * bookmark, view and translation setters.
     */
    public void setIsLiked(boolean liked) {
        isLiked = liked;
    }

    public boolean getIsBookmarked() {
        return isBookmarked;
    }

    public void setIsBookmarked(boolean bookmarked) {
        isBookmarked = bookmarked;
    }

    public boolean getIsViewed() {
        return isViewed;
    }

    public void setIsViewed(boolean viewed) {
        isViewed = viewed;
    }

    public boolean isTranslated() {
        return translated;
    }

    public void setTranslated(boolean translated) {
        this.translated = translated;
    }

    public List<String> getSharedToSocialNetworks() {
        return sharedToSocialNetworks;
    }

    public void setSharedToSocialNetworks(List<String> sharedToSocialNetworks) {
        this.sharedToSocialNetworks = sharedToSocialNetworks;
    }

    public List<ApiButtonModel> getButtons() {
        return buttons;
    }

    public void setButtons(List<ApiButtonModel> buttons) {
        this.buttons = buttons;
    }

    public boolean isPinned() {
        return isPinned;
    }

    /**
     * Returns the list itself, so a caller's change to it changes this item.
     */
    public List<String> getPinnedChannels() {
        return pinnedChannels;
    }

    public Video getVideo() {
        return video;
    }

    public Acknowledgement getAcknowledgement() {
        return acknowledgement;
    }

    public void setAcknowledgement(Acknowledgement acknowledgement) {
        this.acknowledgement = acknowledgement;
    }

    public boolean isCacheChanged() {
        return cacheChanged;
    }

    public void setCacheChanged(boolean cacheChanged) {
        this.cacheChanged = cacheChanged;
    }

    public submit.SubmitContentViewModel getSubmitContentViewModel() {
        return submitContentViewModel;
    }

    public void setSubmitContentViewModel(submit.SubmitContentViewModel submitContentViewModel) {
        this.submitContentViewModel = submitContentViewModel;
    }
}
