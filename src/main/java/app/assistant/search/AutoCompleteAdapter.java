/*
 * Suggestion adapter for an auto-complete field that keeps the full command list but displays only
 * filteredCommands. getCount, getItem and getView all read filteredCommands, which starts empty,
 * so no row shows until that list is replaced. getFilter gives a new AutoCompleteFilter this
 * adapter and the full list on every call. Rows are data-bound and recycled through the view tag.
 */
package app.assistant.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import androidx.databinding.DataBindingUtil;

import com.weldatra.dig.android.googleplay.R;

import bindings.AssistantCommandAutoCompleteItemBinding;

import cards.CommandSuggestion;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteAdapter extends ArrayAdapter<CommandSuggestion> {

    public final List<CommandSuggestion> allCommands;
    public List<CommandSuggestion> filteredCommands = new ArrayList<>();

    public AutoCompleteAdapter(Context context, List<CommandSuggestion> commands) {
        // Resource id 0 is passed because getView is overridden and inflates its own layout.
        super(context, 0, commands);
        this.allCommands = commands;
    }

    @Override
    public int getCount() {
        return filteredCommands.size();
    }

    @Override
    public CommandSuggestion getItem(int position) {
        return filteredCommands.get(position);
    }

    @Override
    public Filter getFilter() {
        return new AutoCompleteFilter(this, allCommands);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommandSuggestion item = filteredCommands.get(position);

        AssistantCommandAutoCompleteItemBinding binding;
        // Only a new view is inflated. A recycled view already holds its binding in its tag,
        // stored when it was first created.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.assistant_command_auto_complete_item, parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (AssistantCommandAutoCompleteItemBinding) convertView.getTag();
        }

        binding.setCommand(item);
        return binding.getRoot();
    }

}
