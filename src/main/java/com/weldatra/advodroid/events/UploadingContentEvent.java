package com.weldatra.advodroid.events;

import com.weldatra.advodroid.submitcontent.ContentType;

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
}
