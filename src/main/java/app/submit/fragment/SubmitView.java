package app.submit.fragment;

import com.weldatra.advodroid.submitcontent.cards.UploadContentShortListCardDataModel;

/**
 * The submit screen as its upload cards see it: a card's cancel, resume and remove buttons call
 * back here with the card.
 */
public interface SubmitView {
    void onCancelUpload(UploadContentShortListCardDataModel uploadCardModel);

    void onResumeUpload(UploadContentShortListCardDataModel uploadCardModel);

    void onRemoveUpload(UploadContentShortListCardDataModel uploadCardModel);
}
