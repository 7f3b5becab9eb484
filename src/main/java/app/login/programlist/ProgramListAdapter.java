/*
 * Binds a list of ProgramItem entries to a fixed program_list_row layout. On each bind, the row's
 * data binding gets the item and the shared click handler, and then the title is restyled with the
 * login primary colour and a tinted right-arrow icon at its end edge.
 */
package app.login.programlist;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.util.ui.UIUtil;
import com.weldatra.dig.android.googleplay.R;

import databinding.ProgramListRowBinding;

import recycler.ItemClickHandler;
import ui.binding.ResultViewHolder;

import programs.ProgramItem;

import ui.adapters.FixedLayoutAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProgramListAdapter extends FixedLayoutAdapter<ProgramListRowBinding> {
    public ItemClickHandler handler;
    /**
     * The constructor replaces this empty default with the caller's list, kept by reference. Later
     * changes to that list appear after the adapter is notified.
     */
    public List<ProgramItem> programs = new ArrayList<>();

    public ProgramListAdapter(ItemClickHandler handler, List<ProgramItem> programList) {
        super(R.layout.program_list_row);
        this.handler = handler;
        this.programs = programList;
    }

    @Override
    public void bindItem(
            ResultViewHolder<ProgramListRowBinding> holder, final int position,
            List<Object> payload) {
        final ProgramListRowBinding binding = holder.binding;
        // position comes from the RecyclerView and ranges over 0 to getItemCount() - 1. With three
        // programs, rows 0, 1 and 2 bind programs.get(0) to get(2).
        binding.setProgram(programs.get(position));
        binding.setHandler(handler);
        styleRow(holder);
    }

    @Override
    public int getItemCount() {
        // If the constructor received null, this throws NullPointerException.
        return programs.size();
    }

    public void styleRow(ResultViewHolder<ProgramListRowBinding> holder) {
        // Styling is reapplied on every bind, so recycled rows always end up with the same colour
        // and icon.
        holder.binding.titleText.setTextColor(ContextCompat.getColor(WeldaTraApplication.getInstance(), R.color.color_login_primary));
        Drawable arrowIcon = ContextCompat.getDrawable(WeldaTraApplication.getInstance(), R.drawable.program_list_right_arrow);
        UIUtil.tintDrawable(arrowIcon, ContextCompat.getColor(WeldaTraApplication.getInstance(), R.color.color_login_primary));
        holder.binding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowIcon, null);
    }
}
