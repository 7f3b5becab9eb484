/*
 * Puts a list of header views in front of another RecyclerView adapter's rows. Positions below the
 * header count are headers, and each later position maps to the wrapped adapter at that position
 * minus the count. An observer on the wrapped adapter repeats its change events shifted by the
 * header count, so the RecyclerView sees one combined list. Headers get view types counted up from
 * Integer.MIN_VALUE, and their holders wrap the stored views as they are.
 */
package app.assistant.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Shows header views before the rows of the adapter it wraps. */
public class AdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** View types of the headers: HEADER_TYPE, HEADER_TYPE + 1, ... (the wrapped adapter's are layout ids). */
    private static final int HEADER_TYPE = Integer.MIN_VALUE;

    private final RecyclerView.Adapter adapter;
    private final List<View> headerViews = new ArrayList<>();

    private AdapterWrapper(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Wrapped positions are shifted past the headers; with two headers, a change at
                // wrapped position 3 is reported at position 5.
                notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition + headerViews.size(), toPosition + headerViews.size());
            }
        });
    }

    public static AdapterWrapper wrap(RecyclerView.Adapter adapter) {
        return new AdapterWrapper(adapter);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        // The new header is last among the headers, so its position is the old header count, and
        // every wrapped row moves down by one.
        notifyItemInserted(headerViews.size() - 1);
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return adapter;
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With two headers, position 1 gives MIN_VALUE + 1 and position 4 asks the wrapped adapter
        // for its position 2.
        if (position < headerViews.size()) return HEADER_TYPE + position;
        return adapter.getItemViewType(position - headerViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A type inside the header band is turned back into a header index; any other type goes to
        // the wrapped adapter.
        if (viewType >= HEADER_TYPE && viewType < HEADER_TYPE + headerViews.size()) {
            return new RecyclerView.ViewHolder(headerViews.get(viewType - HEADER_TYPE)) {
            };
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header views are shown as they were added and are not bound here.
        if (position < headerViews.size()) return;
        adapter.onBindViewHolder(holder, position - headerViews.size());
    }
}
