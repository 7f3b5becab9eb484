package formfields;

import android.content.Context;

import androidx.databinding.BaseObservable;

import callback.FeedConsumer;
import com.weldatra.dig.android.googleplay.R;
import questions.QuestionCardPresenter;

/**
 * One question of a form card: its title, hint, whether it must be answered, and the error and
 * submitting state its card view shows. Subclasses give the value and say whether it is valid.
 */
public abstract class FormFieldDataModel extends BaseObservable implements QuestionCardPresenter {
    public String title;
    public String hint;
    public boolean required;
    public boolean errorShown;
    public String errorMessage;
    public boolean submitting;

    public abstract String getValue();

    public abstract boolean isValid();

    public String getTitle() {
        return title;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isSubmitting() {
        return submitting;
    }

    public boolean isExpandable() {
        return false;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        notifyPropertyChanged(37);
    }

    public void setErrorShown(boolean errorShown) {
        this.errorShown = errorShown;
    }

    /** The hint shown while the field is empty. */
    public String getSessionId() {
        return hint;
    }

    /** As with the question models, setting the session id replaces the shown error. */
    public void setSessionId(String sessionId) {
        setErrorMessage(sessionId);
    }

    /** An invalid field shows the required error; a valid one is marked submitting. */
    @Override
    public void save(Context context, FeedConsumer<Boolean> onProcessing, FeedConsumer<Boolean> onError) {
        if (!isValid()) {
            setErrorShown(true);
            setErrorMessage(context.getString(R.string.required));
            onError.accept(true);
            return;
        }
        onError.accept(false);
        submitting = true;
        onProcessing.accept(true);
    }

    @Override
    public void dismiss(Context context, FeedConsumer<Boolean> onProcessing) {
        submitting = true;
        onProcessing.accept(true);
    }

    /** A required field can't be dismissed. */
    @Override
    public boolean isDismissHidden() {
        return isRequired();
    }
}
