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
    }
}
