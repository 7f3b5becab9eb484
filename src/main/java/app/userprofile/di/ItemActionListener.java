package app.userprofile.di;

import android.view.View;

import assistant.ui.DatePickerDialog;

import com.weldatra.advodroid.app.calendar.DateSelection;

import profile.ContentItem;

/**
 * Told by the profile editor's rows when the member picks an item or removes it.
 */
public interface ItemActionListener {
    void onItemSelected(ContentItem field);

    void onItemRemoved(ContentItem field);

    /** A switch row turned on or off. */
    void onItemViewToggled(View view, boolean optedIn, ContentItem field);

    /** A date row asks for the date picker, in the given mode. */
    void onItemAction(ContentItem field, int dateMode, DatePickerDialog.DatePicker listener);

    /** The day picked for a date row, or no date. */
    void onItemUpdated(DateSelection date, ContentItem field);
}
