package assistant.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

import com.weldatra.advodroid.app.calendar.DateSelection;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import analytics.PageState;

/**
 * Lets the member pick a date, starting from today. The picked date goes to the listener as a
 * PageState: the year as total, the zero-based month as offset, the day of the month as limit,
 * and the request code the dialog was opened with as count.
 */
public class DatePickerDialog extends DialogFragment implements android.app.DatePickerDialog.OnDateSetListener {

    /** Told the date the member picked. */
    public interface Listener {
        void onDateSelected(PageState pageState);
    }

    /** Told the day the member picked for a form field. */
    public interface DatePicker {
        void onDateSelected(DateSelection date);
    }

    public Listener listener;
    public DatePicker picker;

    /** Starts from the field's date (in the given format) when it has one, and tells the picker the day picked. */
    public static DatePickerDialog newInstance(int dateMode, String value, String format, boolean allowNoDate, DatePicker picker) {
        DatePickerDialog dialog = newInstance(dateMode, null, null);
        dialog.getArguments().putString("value", value);
        dialog.getArguments().putString("format", format);
        dialog.picker = picker;
        return dialog;
    }

    public static DatePickerDialog newInstance(int requestCode, String title, Listener listener) {
        DatePickerDialog dialog = new DatePickerDialog();
        Bundle args = new Bundle();
        args.putInt("request_code", requestCode);
        args.putString("title", title);
        dialog.setArguments(args);
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar today = Calendar.getInstance();
        String value = getArguments() == null ? null : getArguments().getString("value");
        if (!TextUtils.isEmpty(value)) {
            try {
                today.setTime(new SimpleDateFormat(getArguments().getString("format"), Locale.US).parse(value));
            } catch (ParseException e) {
                // An unreadable date starts from today.
            }
        }
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(requireContext(), this,
                today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        String title = getArguments() == null ? null : getArguments().getString("title");
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        return dialog;
    }

    @Override
    public void onDateSet(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
        if (picker != null) {
            picker.onDateSelected(new DateSelection(year, month, dayOfMonth, false));
        }
        if (listener != null) {
            int requestCode = getArguments() == null ? 0 : getArguments().getInt("request_code");
            listener.onDateSelected(new PageState(month, dayOfMonth, year, requestCode, false));
        }
    }
}
