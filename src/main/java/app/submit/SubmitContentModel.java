package app.submit;

import com.weldatra.advodroid.submitcontent.ContentType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import submit.SubmitContentViewModel;

/**
 * The content of a submission as the submit and update jobs keep and send it, copied from the
 * screen's view model.
 */
public class SubmitContentModel implements Serializable {

    public ContentType contentType;
    public String title;
    public String description;
    public List<String> channelIds;
    public List<String> mSelectedContentPaths;
    public String linkUrl;
    public String backgroundImageUrl;
    public String borderColor;
    public String contentId;
    /** The publication action: post, update, draft, archived, ... */
    public String status;
    public boolean commentable;
    public boolean translatable;
    public boolean shareable;
    /** The picked images with their editing state (stickers), in the order of mSelectedContentPaths. */
    public List<SubmitContentViewModel.SelectionState> imageModels = new ArrayList<>();
    public String imagePath, imageUrl, thumbnailUrl;
    /** The picked media as the video upload reads them: the list of mSelectedContentPaths. */
    public List<String> mediaUris;
    /** The publication action as the video upload and the submit job compare it: the status. */
    public String contentStage;
    public boolean notificationEnabled, featured;

    /** A submission as a job reports it when done: where it went, what it is, and its link. */
    public SubmitContentModel(List<String> channelIds, ContentType contentType, String title, String description,
                              String linkUrl, String imagePath, String imageUrl, String thumbnailUrl,
                              boolean commentable, boolean notificationEnabled, boolean featured, String contentId) {
        this.channelIds = channelIds; this.contentType = contentType; this.title = title; this.description = description;
        this.linkUrl = linkUrl; this.imagePath = imagePath; this.imageUrl = imageUrl; this.thumbnailUrl = thumbnailUrl;
        this.commentable = commentable; this.notificationEnabled = notificationEnabled; this.featured = featured;
        this.contentId = contentId;
    }

    /** What the status request sends: the publication state the content is to be in. */
    public String buildStatusRequest() {
        return status;
    }

    public SubmitContentModel(SubmitContentViewModel model) {
        contentType = model.contentType;
        title = model.title;
        description = model.description;
        channelIds = new ArrayList<>(model.channelIds);
        mSelectedContentPaths = new ArrayList<>(model.mSelectedContentPaths);
        linkUrl = model.mAddLinkUrl;
        backgroundImageUrl = model.useBackgroundImage ? model.backgroundImageUrl : null;
        borderColor = model.newBorderColor != null ? model.newBorderColor : model.borderColor;
        contentId = model.editingId;
        status = model.action;
        commentable = model.commentable;
        translatable = model.translatable;
        shareable = model.shareable;
        imageModels = new ArrayList<>(model.selectionStates);
        mediaUris = mSelectedContentPaths;
        contentStage = status;
    }
}
