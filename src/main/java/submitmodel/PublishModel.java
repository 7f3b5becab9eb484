package submitmodel;

import com.weldatra.advodroid.submitcontent.ContentType;

/**
 * The publish options of a submission, shown in the preferences sheet: which actions the user may
 * take (post, update, save as draft, share) and the comment, translation and share settings.
 */
public class PublishModel {

    public ContentType contentType;
    /** The user may post new content or submit the edit. */
    public boolean submitAllowed;
    public boolean shareAllowed;
    /** An existing draft is being edited. */
    public boolean draftEditing;
    public boolean shareEnabled;
    public boolean commentEnabled;
    public boolean translateEnabled;

    public boolean commentable;
    public boolean translatable;
    public boolean shareable;

    public boolean postOptionEnabled;
    public boolean draftOptionEnabled;

    public boolean isCommentable() {
        return commentable;
    }

    public boolean isTranslatable() {
        return translatable;
    }

    public boolean isShareable() {
        return shareable;
    }

    public boolean isPostOptionShown() {
        return submitAllowed;
    }

    /** For an edit that is not a draft the post option updates the item. */
    public boolean isUpdateOption() {
        return !draftEditing;
    }

    /** Without the right to post, or while a draft is edited, content is saved as a draft. */
    public boolean isDraftOptionShown() {
        return !submitAllowed || draftEditing;
    }
}
