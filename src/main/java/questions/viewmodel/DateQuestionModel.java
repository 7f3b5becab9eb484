/*
 * Backs a date question. A click gated by EventQueue, a delayed focus or loadContent opens a
 * DatePickerDialog with request code 1001 through the held FragmentManager, or shows a toast when
 * there is none. onDateSelected then stores a yyyy-MM-dd display string in selectedDate and the
 * answer as epoch seconds.
 */
package questions.viewmodel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.ui.login2.ToastHelper;
import analytics.PageState;
import app.hilt.activity.FocusListener;
import assistant.ui.DatePickerDialog;
import com.weldatra.advodroid.activityfeed.ui.TlcCardActions;
import com.weldatra.advodroid.api.model.questions.Questions;
import com.weldatra.advodroid.util.DateFormatter;
import com.weldatra.advodroid.util.EventQueue;
import com.weldatra.advodroid.util.ui.UIUtil;
import com.weldatra.dig.android.googleplay.R;
import callback.FeedConsumer;

import java.util.Calendar;
import java.util.TimeZone;

public class DateQuestionModel extends QuestionItemModel implements DatePickerDialog.Listener, TlcCardActions {

    public String selectedDate;
    public FragmentManager fragmentManager;

    public DateQuestionModel(Questions questions, FragmentManager fragmentManager) {
        super(questions);
        setInputType("date_picker");
        this.fragmentManager = fragmentManager;
        this.focusListener = (V, hasFocus) -> onFocusChanged(V, hasFocus);
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void bindDatePicker(final TextView view, final DateQuestionModel model) {
        view.setOnClickListener((v) -> showDatePickerIfAllowed(model, v));
    }

    public static void showDatePickerIfAllowed(DateQuestionModel model, View v) {
        EventQueue eventQueue = EventQueue.getInstance();
        // The picker opens only when EventQueue.shouldProcess accepts shortDelayEvent; otherwise
        // the click does nothing.
        if (eventQueue.shouldProcess(EventQueue.shortDelayEvent)) {
            showDatePickerDialog(v.getContext(), model);
        }
    }

    private void showDatePicker(View v) {
        showDatePickerDialog(v.getContext(), this);
    }

    private void onFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            UIUtil.hideKeyboard(v);
            // This acts only when focus is gained: it hides the keyboard at once and opens the
            // picker 500 ms later.
            v.postDelayed(() -> showDatePicker(v), 500);
        }
    }

    public static void showDatePickerDialog(Context context, DateQuestionModel model) {
        if (model.fragmentManager != null) {
            DatePickerDialog.newInstance(1001, "", model).show(model.fragmentManager, "datePicker");
        } else {
            ToastHelper.showToast(context, R.string.error_show_date_picker, Toast.LENGTH_SHORT);
        }
    }

    public FocusListener focusListener;

    public FocusListener getFocusListener() {
        return focusListener;
    }

    @Override
    public void onDateSelected(PageState pageState) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.set takes year, zero-based month, day, hour and minute, so these PageState
        // values are read as those fields; seconds and milliseconds keep the values from
        // getInstance.
        calendar.set(pageState.getTotal(), pageState.getOffset(), pageState.getLimit(), 0, 0);
        String date = DateFormatter.formatDate(calendar.getTime(), "yyyy-MM-dd");
        // 1001 is the request code this model opens the date picker with
        if (1001 == pageState.getCount()) {
            setSelectedTab(date);
        }
        // The fields are set again after switching to UTC so they are taken as UTC values. The
        // answer is then whole seconds since the epoch, with milliseconds dropped by the integer
        // division.
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        calendar.set(pageState.getTotal(), pageState.getOffset(), pageState.getLimit(), 0, 0);
        setUserId(String.valueOf(calendar.getTimeInMillis()/1000));
    }

    @Override
    public String getHeaderTitle() {
        // This stays null until a date carrying request code 1001 has been selected.
        return selectedDate;
    }

    @Override
    public void loadContent(Context context, FeedConsumer<String> callback) {
        if (this.fragmentManager != null) {
            // A separate listener runs the normal onDateSelected and then hands selectedDate to
            // the callback; the callback runs only from this listener.
            DatePickerDialog.newInstance(1001, "", new DatePickerDialog.Listener() {
                @Override
                public void onDateSelected(PageState pageState) {
                    DateQuestionModel.this.onDateSelected(pageState);
                    callback.accept(getHeaderTitle());
                }
            }).show(this.fragmentManager, "datePicker");
        } else {
            ToastHelper.showToast(context, R.string.error_show_date_picker, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void setSelectedTab(String string) {
        selectedDate = string;
        notifyPropertyChanged(50);
    }
}
