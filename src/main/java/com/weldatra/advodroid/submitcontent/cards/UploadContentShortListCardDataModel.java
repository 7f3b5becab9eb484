package com.weldatra.advodroid.submitcontent.cards;

import com.weldatra.advodroid.AppConstants;
import com.weldatra.advodroid.events.UploadingContentEvent;
import com.weldatra.advodroid.submitcontent.ContentType;

/**
 * One row of the upload card: a submission being uploaded by the job with this tag, updated from
 * that job's upload events.
 */
public class UploadContentShortListCardDataModel {
    public final String jobTag;
    public final ContentType submitContentType;
    public String filePath;
    /**
     * The upload events don't carry the upload link, so this stays empty and a resumed video job
     * fetches a new one.
     */
    public String url = "";
    public String message;
    public AppConstants.UploadStage stage;
    public int progress;
    public boolean error;
    public boolean repeatable;

    public UploadContentShortListCardDataModel(String jobTag, ContentType submitContentType) {
        this.jobTag = jobTag;
        this.submitContentType = submitContentType;
    }

    /** Takes the state of the latest event of this row's job; an event without a file keeps the known one. */
    public void update(UploadingContentEvent event) {
        if (event.getLocalPath() != null) {
            filePath = event.getLocalPath();
        }
        message = event.getMessage();
        stage = event.getStage();
        progress = event.getProgress();
        error = event.isError();
    }

    public String getJobTag() {
        return jobTag;
    }

    public String getFilePath() {
        return filePath;
    }

    public ContentType getsubmitContentType() {
        return submitContentType;
    }

    public String getUrl() {
        return url;
    }

    public boolean isError() {
        return error;
    }

    public boolean isRepeatable() {
        return repeatable;
    }
}
