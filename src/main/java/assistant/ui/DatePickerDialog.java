package assistant.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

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

    public Listener listener;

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
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(requireContext(), this,
                today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        String title = getArguments() == null ? null : getArguments().getString("title");
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (listener != null) {
            int requestCode = getArguments() == null ? 0 : getArguments().getInt("request_code");
            listener.onDateSelected(new PageState(month, dayOfMonth, year, requestCode, false));
        }
    }
}
