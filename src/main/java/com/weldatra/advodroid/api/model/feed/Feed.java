package com.weldatra.advodroid.api.model.feed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * One item of a feed, as the server sends it, plus the fields it is stored under locally: the
 * key of its row, the filter and channel it was loaded for, and the images the user has seen.
 */
public class Feed implements Serializable {
    @SerializedName("id")
    private String id = "";

    @SerializedName("type")
    private String type = "";

    @SerializedName("default_hashtag")
    private String defaultHashtag;

    @SerializedName("text_to_share")
    private String textToShare = "";

    @SerializedName("source_name")
    private String sourceName;

    @SerializedName("source_type")
    private String sourceType;

    @SerializedName("source_url")
    private String sourceUrl;

    @SerializedName("source_image_url")
    private String sourceImageUrl;

    @SerializedName("attributes")
    private Attributes attributes = new Attributes();

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("background_image_url")
    private String backgroundImageUrl;

    @SerializedName("sharing_url")
    private String sharingUrl;

    @SerializedName("uniquified_original_url")
    private String uniquifiedOriginalUrl;

    @SerializedName("content_host")
    private String contentHost = "";

    @SerializedName("is_currently_featured")
    private boolean isCurrentlyFeatured;

    @SerializedName("can_share")
    private boolean canShare = true;

    /** The item's own page markup, shown in place (welcome videos). */
    @SerializedName("internal_content")
    private String internalContent;

    @SerializedName("shared_to_social_networks")
    private boolean sharedToSocialNetworks;

    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("published_at")
    private String publishedAt;

    // Local fields of the stored row.
    private String primaryKey;
    private String filterType;
    private boolean featured;
    private String programId;
    private String contentChanel;
    private boolean cachedFeed;
    private String feedItemId;
    private Set<Integer> viewedImagesSet = new LinkedHashSet<>();

    private transient boolean initialized;

    /** Whether and how the post may be commented on, translated and shared. */
    public static class PublicationSettings implements Serializable {
        @SerializedName("commentable")
        private Boolean commentable;
        @SerializedName("translatable")
        private Boolean translatable;
        @SerializedName("shareable")
        private Boolean shareable;

        public Boolean getCommentable() {
            return commentable;
        }

        public Boolean getTranslatable() {
            return translatable;
        }

        public Boolean getShareable() {
            return shareable;
        }
    }

    /** Runs once after parsing, before the item is shown. */
    public void initializeFeedItem() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /** The button is on while the member has not yet given the acknowledgement the item asks for. */
    public boolean enableAcknowledgeButton() {
        return attributes != null && attributes.getEnableAcknowledgeButton()
                && (attributes.getAcknowledgement() == null || attributes.getAcknowledgement().getAcknowledgedAt() == null);
    }

    public String getInternalContent() {
        return internalContent;
    }

    /** The item's own page, its link, short link, channels and counts are kept in its attributes, which the stored row holds. */
    public String getInternalContentUrl() {
        return attributes.getInternalContentUrl();
    }

    /** The acknowledge button shows on items that ask for an acknowledgement. */
    public boolean showAcknowledgeButton() {
        return attributes != null && attributes.getAcknowledgement() != null;
    }

    @SerializedName("acknowledge_label")
    private String acknowledgeLabel;

    /** The label of a pending acknowledgement that is still to be given. */
    public String getAcknowledgeLabel() {
        return acknowledgeLabel;
    }

    public boolean getCommentable() {
        return getPublicationSettings() != null && Boolean.TRUE.equals(getPublicationSettings().getCommentable());
    }

    public boolean isTranslatable() {
        return getPublicationSettings() != null && Boolean.TRUE.equals(getPublicationSettings().getTranslatable());
    }

    public boolean isPublished() {
        return "published".equals(attributes.getPublicationState());
    }

    /** The key the item's row is stored and observed under. */
    public String getDatabaseKey() {
        return primaryKey;
    }

    /** The store keeps no id column: a feed read back from it has its id in its attributes. */
    public String getId() {
        if ((id == null || id.isEmpty()) && attributes != null && attributes.getId() != null) {
            return attributes.getId();
        }
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDefaultHashtag() {
        return defaultHashtag;
    }

    public void setDefaultHashtag(String defaultHashtag) {
        this.defaultHashtag = defaultHashtag;
    }

    public String getTextToShare() {
        return textToShare;
    }

    public void setTextToShare(String textToShare) {
        this.textToShare = textToShare;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    /** A link post's link and its update date are also kept in its attributes, which the stored row holds. */
    public String getSourceUrl() {
        return sourceUrl != null ? sourceUrl : attributes.getLinkUrl();
    }

    public String getSourceImageUrl() {
        return sourceImageUrl;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    /**
     * The title and text follow the attributes, which an edit or a translation replaces and the
     * stored row keeps; the item's own are read where the attributes have none.
     */
    public String getTitle() {
        return attributes.getTitle() != null ? attributes.getTitle() : title;
    }

    public void setTitle(String title) {
        this.title = title;
        attributes.setTitle(title);
    }

    public String getDescription() {
        if (attributes.getDescription() != null) {
            return attributes.getDescription();
        }
        return description != null ? description : attributes.getBody();
    }

    public void setDescription(String description) {
        this.description = description;
        attributes.setDescription(description);
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl != null ? backgroundImageUrl : attributes.getBackgroundImageUrl();
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public String getBackgroundImageUri() {
        return attributes.getBackgroundImageUri();
    }

    public String getLinkUrl() {
        return attributes.getLinkUrl();
    }

    public String getShortUrl() {
        return attributes.getShortUrl();
    }

    public void setShortUrl(String shortUrl) {
        attributes.setShortUrl(shortUrl);
    }

    public String getSharingUrl() {
        return sharingUrl;
    }

    public String getUniquifiedOriginalUrl() {
        return uniquifiedOriginalUrl;
    }

    public void setUniquifiedOriginalUrl(String uniquifiedOriginalUrl) {
        this.uniquifiedOriginalUrl = uniquifiedOriginalUrl;
    }

    public String getContentHost() {
        return contentHost;
    }

    public String getChannelAttributionText() {
        return attributes.getChannelAttributionText();
    }

    public List<String> getContentChannelIds() {
        return attributes.getContentChannelIds();
    }

    public void setContentChannelIds(List<String> contentChannelIds) {
        attributes.setContentChannelIds(contentChannelIds);
    }

    public ReactionCounts getReactionCounts() {
        return attributes.getReactionCounts();
    }

    public void setReactionCounts(ReactionCounts reactionCounts) {
        attributes.setReactionCounts(reactionCounts);
    }

    /** Kept in the attributes, which the stored row holds. */
    public PublicationSettings getPublicationSettings() {
        return attributes != null ? attributes.getPublicationSettings() : null;
    }

    public boolean getIsCurrentlyFeatured() {
        return isCurrentlyFeatured;
    }

    public boolean isSharedToSocialNetworks() {
        return sharedToSocialNetworks;
    }

    public boolean getCanShare() {
        return canShare;
    }

    /** The networks the member shared the item to, kept in the attributes. */
    public List<String> getSharedToSocialNetworks() {
        return attributes.getSharedToSocialNetworks();
    }

    public void setSharedToSocialNetworks(List<String> sharedToSocialNetworks) {
        attributes.setSharedToSocialNetworks(sharedToSocialNetworks);
    }

    /** The count of the item's comments, kept in the attributes. */
    public int getCommentCount() {
        return attributes.getCommentCount();
    }

    /** The image the item's card shows in place of its content: its background image. */
    public String getPreviewImage() {
        return getBackgroundImageUrl();
    }

    public String getUpdatedAt() {
        return updatedAt != null ? updatedAt : attributes.getUpdatedAt();
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public boolean isFeatured() {
        return featured;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getContentChanel() {
        return contentChanel;
    }

    public void setContentChanel(String contentChanel) {
        this.contentChanel = contentChanel;
    }

    public boolean isCachedFeed() {
        return cachedFeed;
    }

    public void setCachedFeed(boolean cachedFeed) {
        this.cachedFeed = cachedFeed;
    }

    /** A feed fetched on its own (not stored through FeedHelper) has the item id FeedHelper gives. */
    public String getFeedItemId() {
        if (feedItemId == null && attributes != null) {
            String attributesItemId = attributes.getFeedItemId();
            return attributesItemId == null || attributesItemId.isEmpty() ? getId() : attributesItemId;
        }
        return feedItemId;
    }

    public void setFeedItemId(String feedItemId) {
        this.feedItemId = feedItemId;
    }

    /** Whether the item has images to show (a photo post's pictures). */
    public boolean hasImagesForDisplay() {
        return attributes != null && !attributes.getShareableImageUrls().isEmpty();
    }

    public int getDisplayImageCount() {
        return attributes.getShareableImageUrls().size();
    }

    public Set<Integer> getViewedImagesSet() {
        return viewedImagesSet;
    }

    public void setViewedImagesSet(Set<Integer> viewedImagesSet) {
        this.viewedImagesSet = viewedImagesSet;
    }
}
