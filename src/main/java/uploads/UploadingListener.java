package uploads;

import android.view.View;

import com.weldatra.advodroid.submitcontent.cards.UploadContentShortListCardDataModel;

/**
 * Takes the taps on one row of the uploads card: retry, cancel, or remove the row.
 */
public interface UploadingListener {
    void onRetryUploadingClick(View view, UploadContentShortListCardDataModel model);

    void onCancelUploadingClick(View view, UploadContentShortListCardDataModel model);

    void onRemoveFromUplodingListClick(View view, UploadContentShortListCardDataModel model);
}
