/*
 * Recycler adapter for a row of note colors, optionally preceded by an arrow item at position 0.
 * The constructor keeps only the server colors that Color.parseColor accepts, then selects the
 * given color. The selection is stored as an adapter position, so each lookup into colors
 * subtracts getHeaderCount(). A click in ColorViewHolder moves the selection, refreshes the
 * previously selected row and reports the color string to the listener.
 */
package app.submit.colorpalette;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import logging.Logger;

import com.weldatra.advodroid.customviews.NoteColorView;
import com.weldatra.dig.android.googleplay.R;

import java.util.ArrayList;
import java.util.List;

import text.StringUtils;

/**
 * Adapter for the note color palette, optionally led by an arrow item.
 */
public class NoteColorPaletteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_COLOR_SELECTOR = 0;
    private static final int TYPE_COLOR_SELECTION = 1;

    public List<String> colors = new ArrayList<>();
    public OnColorSelectedListener listener;
    /**
     * An adapter position, not an index into colors: with the arrow shown, the first color is
     * position 1.
     */
    public int selectedPosition;
    /**
     * Stays -1 until the first click, so that click refreshes no earlier row.
     */
    public int previousSelectedPosition = -1;
    public boolean showArrow;

    public NoteColorPaletteAdapter(List<String> serverColors, String selectedColor, boolean showArrow, OnColorSelectedListener listener) {

        // Null or empty strings and those Color.parseColor rejects are dropped, so colors can be
        // shorter than serverColors; a bad second entry moves the third server color to index 1.
        for (String serverColor :
                serverColors) {
            // verify strings
            if (StringUtils.isNotEmpty(serverColor)) {
                try {
                    Color.parseColor(serverColor);
                    colors.add(serverColor);
                } catch (IllegalArgumentException expected) {
                    Logger.d(expected);
                }
            }
        }
        this.showArrow = showArrow;
        this.listener = listener;
        // Defaults to the first color slot, which stays selected if selectedColor is not in
        // colors; with no valid colors, getSelectedColor throws IndexOutOfBoundsException.
        this.selectedPosition = showArrow ? 1 : 0;

        selectColor(selectedColor);
    }

    @Override
    public int getItemCount() {
        return colors.size() + getHeaderCount();
    }

    @Override
    public int getItemViewType(int position) {
        return showArrow && position == 0 ? TYPE_COLOR_SELECTOR : TYPE_COLOR_SELECTION;
    }

    public final int getHeaderCount() {
        return showArrow ? 1 : 0;
    }

    /**
     * With the arrow shown and selectedPosition 3, this returns colors.get(2).
     */
    public String getSelectedColor() {
        return colors.get(selectedPosition - getHeaderCount());

    }

    public void selectColor(String colorName) {
        if (colors.contains(colorName)) {
            // indexOf picks the first match if a color appears twice; the full refresh clears the
            // old highlight.
            selectedPosition = colors.indexOf(colorName) + getHeaderCount();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The arrow row has nothing to bind; for color rows the header offset maps the adapter
        // position back to the colors index.
        if (getItemViewType(position) == TYPE_COLOR_SELECTOR) {
            // nothing to bind
            return;
        }
        // otherwise
        ((ColorViewHolder)holder).colorView.setColor(Color.parseColor(colors.get(position - getHeaderCount())));
        ((ColorViewHolder)holder).colorView.setSelected(selectedPosition == position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_COLOR_SELECTOR) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass for the
            // arrow row.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_palette_arrow, parent, false)) {
            };
        }
        // otherwise, (TYPE_COLOR_SELECTION)
        return new ColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_palette_item, parent, false), listener);

    }

    public interface OnColorSelectedListener {
        void onColorSelected(String colorName);
    }

    /**
     * An inner, non-static class, so a click can write the adapter's selection fields directly.
     */
    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public final NoteColorView colorView;

        public ColorViewHolder(View itemView, final OnColorSelectedListener colorListener) {
            super(itemView);
            this.colorView = (NoteColorView) itemView;
            colorView.setOnClickListener(view -> onColorClicked(colorListener, view));
        }

        private void onColorClicked(OnColorSelectedListener colorListener, @SuppressWarnings("unused") View view) {
            previousSelectedPosition = selectedPosition;
            selectedPosition = getBindingAdapterPosition();

            if (previousSelectedPosition >= 0 && previousSelectedPosition != selectedPosition) {
                notifyItemChanged(previousSelectedPosition);
            }
            // The clicked row is marked directly rather than through notifyItemChanged, while the
            // old row is rebound so it shows as unselected.
            colorView.setSelected(true);

            String strColor = colors.get(selectedPosition - getHeaderCount());
            colorListener.onColorSelected(strColor);

        }
    }
}
