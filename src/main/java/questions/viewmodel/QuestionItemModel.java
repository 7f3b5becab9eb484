/*
 * Observable base model for one question. It holds the title, the help text, the committed answer
 * (setUserId/getUserId) and a pending text (setSessionId/getViewAllLabel), and most setters send a
 * numeric property change so bound views refresh. Subclass constructors call this one first and
 * then replace inputType.
 */
package questions.viewmodel;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.databinding.BaseObservable;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activityfeed.ui.SessionStore;
import com.weldatra.advodroid.api.model.questions.Questions;
import com.weldatra.advodroid.util.ui.UIUtil;
import com.weldatra.dig.android.googleplay.R;

import content.ContextColors;

public class QuestionItemModel extends BaseObservable implements SessionStore {
    public String title;
    public String helpText;
    public String answer;
    public String pendingAnswer;
    public Questions questions;
    public boolean imeNextAction = false;
    public String inputType;

    public QuestionItemModel(Questions q) {
        setTitle(q.getQuestionText());
        setHelpText(q.getHelpText());
        setSessionId("");
        // notifyStateChanged ignores its argument and always notifies id 97.
        notifyStateChanged(true);
        setQuestions(q);
        setInputType("text_answer");
        imeNextAction = false;
        UIUtil.tintDrawable(ContextColors.getDrawable(WeldaTraApplication.getInstance(),
                        R.drawable.ic_info),
                ContextColors.getColor(WeldaTraApplication.getInstance(),
                        R.color.post_submission_failure));
    }

    public static void applyImeOptions(EditText editText, final QuestionItemModel model) {
        if (model.imeNextAction) {
            editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else {
            editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        }
    }

    public String getInputType() {
        return inputType;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every text edit clears the pending text.
        setSessionId("");
    }

    public void setHelpText(String helpText) {
        this.helpText = helpText;
        notifyPropertyChanged(81);
    }

    public void setQuestions(Questions questions) {
        // Unlike the other setters, this one sends no change notification.
        this.questions = questions;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public void notifyStateChanged(boolean b) {
        notifyPropertyChanged(97);
    }

    @Override
    public void setSessionId(String sessionId) {
        pendingAnswer = sessionId;
        notifyPropertyChanged(65);
    }

    @Override
    public String getSessionId() {
        // This returns helpText, not the value stored by setSessionId.
        return helpText;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void setUserId(String userId) {
        this.answer = userId;
        notifyPropertyChanged(5);
    }

    @Override
    public String getUserId() {
        return answer;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(169);
    }

    public String getViewAllLabel() {
        return pendingAnswer;
    }

    public String getQuestionId() {
        // This relies on questions being set, which the constructor does.
        return questions.getId();
    }

    public boolean isExpandable() {
        return false;
    }
}
