/*
 * Filters the adapter's command suggestions. Android runs performFiltering on a worker thread and
 * then publishResults on the UI thread. publishResults replaces the adapter's filtered list and
 * notifies the adapter. convertResultToString supplies the text that goes into the field when a
 * suggestion is chosen.
 */
package app.assistant.search;

import android.widget.Filter;

import cards.CommandSuggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Narrows the adapter's commands to those whose text or search term contains what was typed,
 * ignoring case; an empty entry matches every command.
 */
public class AutoCompleteFilter extends Filter {

    public final AutoCompleteAdapter adapter;
    public final List<CommandSuggestion> allCommands;

    public AutoCompleteFilter(AutoCompleteAdapter adapter, List<CommandSuggestion> allCommands) {
        this.adapter = adapter;
        this.allCommands = allCommands;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // Typing "  Pay " becomes "pay", which matches a command with text "Pay bills" or with
        // search term "payment"; the root locale keeps the lowercasing the same on every device.
        String typed = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
        List<CommandSuggestion> matches = new ArrayList<>();
        for (CommandSuggestion command : allCommands) {
            if (typed.isEmpty() || contains(command.text, typed) || contains(command.searchTerm, typed)) {
                matches.add(command);
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    private static boolean contains(String value, String typed) {
        // A command whose text or search term is null never matches on that field.
        return value != null && value.toLowerCase(Locale.ROOT).contains(typed);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.filteredCommands = results.values == null
                ? new ArrayList<>() : (List<CommandSuggestion>) results.values;
        // With no matches the adapter is invalidated instead of changed, which tells the view its
        // data no longer holds.
        if (results.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        CommandSuggestion command = (CommandSuggestion) resultValue;
        // A command with null text puts an empty string into the field.
        return command.text != null ? command.text : "";
    }
}
