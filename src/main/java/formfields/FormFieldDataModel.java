package formfields;

import android.content.Context;

import app.feed.card.QuestionCard;
import callback.FeedConsumer;
import questions.QuestionCardPresenter;

/**
 * One question card of the feed: its title, hint, whether it must be answered, and the error and
 * submitting state its card view shows. Subclasses give the value and say whether it is valid; the
 * question card sends it (or the dismissal) as the answer to the card's post.
 */
public abstract class FormFieldDataModel extends QuestionCard implements QuestionCardPresenter {
    public boolean required;
    public boolean errorShown;

    public abstract String getValue();

    public abstract boolean isValid();

    @Override
    public boolean isAnswerValid() {
        return isValid();
    }

    @Override
    public String getAnswerInput() {
        return getValue();
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isSubmitting() {
        return isWorking();
    }

    public boolean isExpandable() {
        return false;
    }

    /** The required message the question card writes over its answer text. */
    public String getErrorMessage() {
        return getAnswerText();
    }

    public void setErrorMessage(String errorMessage) {
        setAnswerText(errorMessage);
    }

    /** The text under the question, which is the message its card shows when it is in error. */
    public String getDescription() {
        return getErrorMessage();
    }

    /** The answer's text as it stands. */
    public String getTextValue() {
        return getValue();
    }

    public void setErrorShown(boolean errorShown) {
        this.errorShown = errorShown;
        showRequiredError(errorShown);
    }

    /** The hint shown while the field is empty. */
    public String getSessionId() {
        return getInstruction();
    }

    /** As with the question models, setting the session id replaces the shown error. */
    public void setSessionId(String sessionId) {
        setErrorMessage(sessionId);
    }

    @Override
    public void save(Context context, FeedConsumer<Boolean> onProcessing, FeedConsumer<Boolean> onError) {
        submitQuestion(context, onProcessing, onError);
    }

    @Override
    public void dismiss(Context context, FeedConsumer<Boolean> onProcessing) {
        dismissQuestion(context, onProcessing);
    }

    /** A required field can't be dismissed. */
    @Override
    public boolean isDismissHidden() {
        return isRequired();
    }
}
