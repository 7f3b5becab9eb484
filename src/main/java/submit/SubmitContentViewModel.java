package submit;

import android.util.Pair;

import com.weldatra.advodroid.api.model.channels.ContentChannel;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.mediaPicker.internal.entity.Item;
import com.weldatra.advodroid.submitcontent.ContentType;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.submit.SubmitContentModel;

/**
 * State of the submission screen: the text, media, link and channels of the content being
 * written. It is stored as the in-progress draft and handed to the submit and update jobs.
 */
public class SubmitContentViewModel implements Serializable {

    public ContentType contentType = ContentType.UNKNOWN;
    /** The type the content picker was last configured with. */
    public ContentType pickerContentType = ContentType.UNKNOWN;

    public String title;
    public String description;
    public String titleHint;
    public String descriptionHint;
    /** Line shown under the media, e.g. where a shared image or link came from. */
    public String subtitle;

    public ArrayList<String> mSelectedContentPaths = new ArrayList<>();
    /** Pairs of (path in the article body, local path) for the article's images. */
    public List<Pair<String, String>> mSelectedContentPathsWithCndPath = new ArrayList<>();
    public List<SelectionState> selectionStates = new ArrayList<>();
    public transient List<Item> selectedMediaItems = new ArrayList<>();

    public String mAddLinkUrl;
    public String backgroundImageUrl;
    public boolean useBackgroundImage;
    public String borderColor;
    public String newBorderColor;
    public String color;

    public List<String> channelIds = new ArrayList<>();
    public List<ContentChannel> mContentChannels = new ArrayList<>();
    /** Names of the selected channels, shown in the "Send to" line. */
    public List<String> dynamicName = new ArrayList<>();
    public boolean channelsEditable = true;

    /** True when an existing item is edited rather than new content written. */
    public boolean publicationState;
    public String editingId;
    /** The publication action sent with the content: post, update, draft, archived, ... */
    public String action;
    public boolean commentable;
    public boolean translatable;
    public boolean shareable;
    public String draftId;

    /** A picked media file and the picker item it came from. */
    public static class SelectionState implements Serializable {
        public String path;
        public transient Item item;

        /** Where the server keeps this image once uploaded. */
        public String publicUrl;

        public void setPublicUrl(String publicUrl) {
            this.publicUrl = publicUrl;
        }

        public SelectionState(String path, Item item) {
            this.path = path;
            this.item = item;
        }
    }

    public ContentType getContentType() {
        return contentType;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    /** The ids of the selected channels. */
    public List<String> getModel() {
        return channelIds;
    }

    public List<String> getMSelectedChannelIds() {
        return channelIds;
    }

    /** The article body (html); the same text as description. */
    public String getMDescriptionText() {
        return description;
    }

    public void setMDescriptionText(String text) {
        description = text;
    }

    public String getLinkUrlText() {
        return mAddLinkUrl == null ? "" : mAddLinkUrl;
    }

    public String getDraftId() {
        return draftId;
    }

    public boolean isEditMode() {
        return publicationState;
    }

    public void setChannels(List<ContentChannel> channels) {
        for (ContentChannel channel : channels) {
            if (!channelIds.contains(channel.getId())) {
                mContentChannels.add(channel);
                channelIds.add(channel.getId());
                dynamicName.add(channel.getName());
            }
        }
    }

    public void removeChannels() {
        mContentChannels.clear();
        channelIds.clear();
        dynamicName.clear();
    }

    public boolean hasSelectedChannels() {
        return !channelIds.isEmpty();
    }

    /** Empties the written content; hints, channels and the edit state stay. */
    public void reset() {
        title = null;
        description = null;
        subtitle = null;
        mAddLinkUrl = null;
        borderColor = null;
        newBorderColor = null;
        clear();
    }

    /** Drops the picked media and the background image. */
    public void clear() {
        mSelectedContentPaths.clear();
        mSelectedContentPathsWithCndPath.clear();
        selectionStates.clear();
        selectedMediaItems.clear();
        backgroundImageUrl = null;
        useBackgroundImage = false;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private boolean hasMedia() {
        return !mSelectedContentPaths.isEmpty() || (useBackgroundImage && backgroundImageUrl != null);
    }

    /** Whether the content of its type is complete enough to be posted. */
    public boolean isReadyToSubmit() {
        switch (contentType) {
            case IMAGE:
            case MULTIIMAGE:
            case VIDEO:
                return hasMedia();
            case LINK:
                return mAddLinkUrl != null && !isBlank(title);
            case NOTE:
                return !isBlank(description);
            case ARTICLE:
                return !isBlank(title) && !isBlank(description);
            default:
                return false;
        }
    }

    /** False when a picked local file has been deleted from the device since it was picked. */
    public boolean isContentValid() {
        for (String path : mSelectedContentPaths) {
            if (path != null && !path.startsWith("http") && !new File(path).exists()) {
                return false;
            }
        }
        return true;
    }

    /** Whether anything has been written, picked or selected. */
    public boolean hasChanges() {
        return !isBlank(title) || !isBlank(description) || !mSelectedContentPaths.isEmpty()
                || mAddLinkUrl != null || backgroundImageUrl != null || newBorderColor != null
                || !channelIds.isEmpty();
    }

    /** Whether the edited values differ from the item as it was loaded. */
    public boolean hasChangesComparedTo(Feed feed) {
        if (feed == null) {
            return hasChanges();
        }
        return !Objects.equals(emptyToNull(title), emptyToNull(feed.getTitle()))
                || !Objects.equals(emptyToNull(description), emptyToNull(feed.getDescription()))
                || !channelIds.equals(feed.getContentChannelIds() == null
                        ? new ArrayList<String>() : new ArrayList<>(feed.getContentChannelIds()))
                || newBorderColor != null;
    }

    private static String emptyToNull(String s) {
        return isBlank(s) ? null : s;
    }

    /** The content as the submit jobs send it. */
    public SubmitContentModel getSubmissionModel() {
        return new SubmitContentModel(this);
    }

    /** The content as the submit jobs send it, its images with the stickers placed on them. */
    public SubmitContentModel getSubmissionModelWithStickers() {
        return getSubmissionModel();
    }

    /** A post's own video, shown by its background image, rather than a picked file. */
    public boolean isUrlMode() {
        return useBackgroundImage;
    }
}
