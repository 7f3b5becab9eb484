package com.weldatra.advodroid.submitcontent.cards;

import com.weldatra.advodroid.AppConstants;
import com.weldatra.advodroid.events.UploadingContentEvent;

import android.view.View;

import androidx.databinding.ObservableArrayList;

import app.submit.fragment.SubmitView;
import uploads.UploadingListener;

/**
 * The card at the top of the submit screen that shows the uploads in progress, one row per job.
 * Its rows are an observable list, so the bound card follows each row added or dropped. When its
 * last row is gone it asks to be removed. A row's retry, cancel and remove taps go to the
 * submit screen.
 */
public class UploadContentShortListCardModel implements OrderedModel, UploadingListener {
    public final AppConstants.ContentListType listType;
    public final String source;
    public final SubmitView uploadController;
    public final Runnable onRemove;
    public final int orderPosition;
    public final ObservableArrayList<UploadContentShortListCardDataModel> mShortlistCardModels = new ObservableArrayList<>();

    public UploadContentShortListCardModel(AppConstants.ContentListType listType, String source, SubmitView uploadController,
                                           Runnable onRemove, int orderPosition) {
        this.listType = listType;
        this.source = source;
        this.uploadController = uploadController;
        this.onRemove = onRemove;
        this.orderPosition = orderPosition;
    }

    /**
     * Adds the row of the event's job or updates it. The event that ends a job removes its row,
     * and the card itself once no row is left.
     */
    public void addOrUpdatelistCardModels(UploadingContentEvent event) {
        UploadContentShortListCardDataModel row = null;
        for (UploadContentShortListCardDataModel model : mShortlistCardModels) {
            if (model.jobTag != null && model.jobTag.equals(event.getJobTag())) {
                row = model;
                break;
            }
        }
        if (event.isRefreshNeeded()) {
            mShortlistCardModels.remove(row);
            if (mShortlistCardModels.isEmpty() && onRemove != null) {
                onRemove.run();
            }
            return;
        }
        if (row == null) {
            row = new UploadContentShortListCardDataModel(event.getJobTag(), event.getContentType());
            mShortlistCardModels.add(row);
        }
        row.update(event);
    }

    @Override
    public int getModelOrderPosition() {
        return orderPosition;
    }

    @Override
    public void onRetryUploadingClick(View view, UploadContentShortListCardDataModel model) {
        uploadController.onResumeUpload(model);
    }

    @Override
    public void onCancelUploadingClick(View view, UploadContentShortListCardDataModel model) {
        uploadController.onCancelUpload(model);
    }

    @Override
    public void onRemoveFromUplodingListClick(View view, UploadContentShortListCardDataModel model) {
        uploadController.onRemoveUpload(model);
    }
}
