package com.weldatra.advodroid.events;

import com.weldatra.advodroid.AppConstants.UploadStage;
import com.weldatra.advodroid.submitcontent.ContentType;

import java.util.List;

/**
 * Posted by the upload jobs about a file of a submission. When an article image has been
 * uploaded, cdnPath is where the server keeps the file that was at localPath.
 */
public class UploadingContentEvent {

    private final boolean success;
    private final String jobTag;
    private final ContentType contentType;
    private final String cdnPath;
    private final String localPath;
    private String message;
    private String title;
    private UploadStage stage;
    private long total;
    private long current;

    public UploadingContentEvent(boolean success, String jobTag, ContentType contentType,
                                 String cdnPath, String localPath) {
        this.success = success;
        this.jobTag = jobTag;
        this.contentType = contentType;
        this.cdnPath = cdnPath;
        this.localPath = localPath;
    }

    public UploadingContentEvent(boolean success, String jobTag, ContentType contentType) {
        this(success, jobTag, contentType, null, null);
    }

    /** An upload that failed at the given stage, with the message to show and the submission's texts. */
    public UploadingContentEvent(boolean success, String message, boolean retry, String jobTag, String uploadUrl,
                                 String localPath, String title, String description, List<String> channelIds,
                                 UploadStage stage, ContentType contentType) {
        this(success, message, jobTag, title, localPath, stage, contentType);
    }

    /** A message about the upload of the file at localPath, at the given stage. */
    public UploadingContentEvent(boolean success, String message, String jobTag, String title, String localPath,
                                 UploadStage stage, ContentType contentType) {
        this(success, jobTag, contentType, null, localPath);
        this.message = message;
        this.title = title;
        this.stage = stage;
    }

    /** Progress of an upload: current of total (bytes, or files of several). */
    public UploadingContentEvent(Number total, Number current, String title, List<String> paths, String localPath,
                                 String jobTag, UploadStage stage, ContentType contentType) {
        this(true, jobTag, contentType, null, localPath);
        this.title = title;
        this.total = total.longValue();
        this.current = current.longValue();
        this.stage = stage;
    }

    public UploadingContentEvent(long total, long current, String title, String localPath, String jobTag,
                                 UploadStage stage, ContentType contentType) {
        this(total, current, title, null, localPath, jobTag, stage, contentType);
    }

    /** The title of the submission being uploaded. */
    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public UploadStage getStage() {
        return stage;
    }

    public long getTotal() {
        return total;
    }

    public long getCurrent() {
        return current;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getJobTag() {
        return jobTag;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public String getCdnPath() {
        return cdnPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    /** As the article editor reads them: whether the upload went through, the CDN path, the local path. */
    public boolean isPending() {
        return success;
    }

    public String path() {
        return cdnPath;
    }

    public String caption() {
        return localPath;
    }

    /** How far the upload is, in percent of total (0 for an event without progress). */
    public int getProgress() {
        return total > 0 ? (int) (current * 100 / total) : 0;
    }

    public boolean hasMessage() {
        return message != null && !message.isEmpty();
    }

    /**
     * The failure constructors pass true first together with the message to show; a plain
     * progress message passes false.
     */
    public boolean isError() {
        return success && message != null;
    }

    /**
     * True for the event a job posts once its submission is done (no stage, no file): the list of
     * submissions has changed then.
     */
    public boolean isRefreshNeeded() {
        return success && stage == null && localPath == null && cdnPath == null;
    }
}
