package com.weldatra.advodroid.submitcontent.cards;

import android.widget.ImageView;

import androidx.databinding.BaseObservable;

import com.bumptech.glide.Glide;
import com.weldatra.advodroid.AppConstants;
import com.weldatra.advodroid.events.UploadingContentEvent;
import com.weldatra.advodroid.submitcontent.ContentType;

import java.io.File;

/**
 * One row of the upload card: a submission being uploaded by the job with this tag, updated from
 * that job's upload events.
 */
public class UploadContentShortListCardDataModel extends BaseObservable {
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
    /** The submission's title, from the job's events, and the preview's description. */
    public String title;
    public String description;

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
        if (event.getTitle() != null) {
            title = event.getTitle();
        }
        // The row's binding observes this model: every property may have changed.
        notifyChange();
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

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public AppConstants.UploadStage getSubmissionState() {
        return stage;
    }

    public float getProgress() {
        return progress;
    }

    /** What the row shows while the upload runs: the job's message, or else the progress in percent. */
    public String getDisplayedProgress() {
        return message != null && !message.isEmpty() ? message : progress + "%";
    }

    /** Shows the row's file in the preview; a row without a file shows none. */
    public static void uploadingContentPreviewImage(ImageView view, UploadContentShortListCardDataModel model) {
        if (model == null || model.filePath == null) {
            view.setImageDrawable(null);
            return;
        }
        Glide.with(view).load(new File(model.filePath)).into(view);
    }
}
