/*
 * Backs a dropdown question. The constructor builds a choice array whose index 0 is a placeholder,
 * setupSpinner binds that array to a Spinner, and setPosition stores the selected index, which
 * getUserId turns into the answer text. Gaining focus hides the keyboard and, after a delay,
 * clicks a view found in the parent.
 */
package questions.viewmodel;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import app.hilt.activity.FocusListener;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activityfeed.ui.ExpandableCardItem;
import com.weldatra.advodroid.api.model.questions.Questions;
import com.weldatra.advodroid.util.ui.UIUtil;
import com.weldatra.dig.android.googleplay.R;

import java.util.List;

import strings.StringUtils;

public class ChoiceQuestionModel extends QuestionItemModel implements ExpandableCardItem {
    public String[] choices;
    public int selectedPosition;

    public ChoiceQuestionModel(Questions questions) {
        super(questions);
        setInputType("dropdown");
        List<String> listData = questions.getChoices();
        // With help text the placeholder is getSessionId(), which returns helpText; otherwise it
        // is the generic prompt.
        if (!StringUtils.isNullOrEmpty(questions.getHelpText())) {
            // The insert changes the list returned by getChoices before it is copied into the
            // array, so the real choices start at index 1.
            listData.add(0, this.getSessionId());
        } else {
            listData.add(0, WeldaTraApplication.getInstance().getResources().getString(R.string.choose_an_option));
        }
        setChoices(listData.toArray(new String[listData.size()]));
        setQuestions(questions);
        this.focusListener = new FocusListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    UIUtil.hideKeyboard(v);
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The view is looked up in the focused view's parent; if it is absent,
                            // nothing is clicked.
                            View delegate = ((View) v.getParent()).findViewById(R.id.rating_card_user_rating1);
                            if (delegate != null){
                                delegate.performClick();
                            }
                        }
                    }, 300);
                }
            }
        };
    }

    public static void setupSpinner(Spinner spinner, final ChoiceQuestionModel model) {
        // The adapter is built over the choices array held at bind time, so a later setChoices
        // only reaches the spinner if this method is called again.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(spinner.getContext(), R.layout.question_item_spinner, model.choices);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                UIUtil.hideKeyboard(v);
                // Returning false leaves the touch for the spinner to handle, so it still opens.
                return false;
            }
        });
    }

    public FocusListener focusListener;

    public FocusListener getFocusListener() {
        return focusListener;
    }

    public void setChoices(String[] choices) {
        this.choices = choices;
        notifyPropertyChanged(115);
    }

    @Override
    public void setPosition(int position) {
        selectedPosition = position;
        // Each selection also clears pendingAnswer through setSessionId.
        setSessionId("");
        notifyPropertyChanged(122);
    }

    @Override
    public int getPosition() {
        return selectedPosition;
    }

    @Override
    public String[] getTags() {
        return choices;
    }

    @Override
    public String getUserId() {
        // Position 0 is the placeholder and yields an empty answer; for example, choices
        // {placeholder, Red, Blue} at position 2 give Blue.
        return selectedPosition == 0 ? "" : choices[selectedPosition];
    }
}
