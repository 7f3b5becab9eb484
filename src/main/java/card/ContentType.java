package card;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

import ui.binding.ResultViewHolder;

/**
 * Diffing list adapter whose rows are data-binding layouts: the view type of a row is its layout
 * id, and a plain bind is a bind with no payloads. A paged list is followed as its pages arrive,
 * and reading an item near its end loads its next page.
 */
public abstract class ContentType<T, V extends ViewDataBinding> extends ListAdapter<T, ResultViewHolder<V>> {

    private List<T> submittedList;

    /** Held here because the paged list holds its callbacks only weakly. */
    private PagedList.Callback pagedListCallback;

    protected ContentType(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    @Override
    public void submitList(List<T> list) {
        submittedList = list;
        pagedListCallback = null;
        if (list instanceof PagedList) {
            pagedListCallback = new PagedList.Callback() {
                @Override
                public void onChanged(int position, int count) {
                    refreshIfCurrent(list);
                }

                @Override
                public void onInserted(int position, int count) {
                    refreshIfCurrent(list);
                }

                @Override
                public void onRemoved(int position, int count) {
                    refreshIfCurrent(list);
                }
            };
            ((PagedList<T>) list).addWeakCallback(null, pagedListCallback);
        }
        super.submitList(list);
    }

    private void refreshIfCurrent(List<T> list) {
        if (submittedList == list) {
            notifyDataSetChanged();
        }
    }

    @Override
    protected T getItem(int position) {
        if (submittedList instanceof PagedList) {
            ((PagedList<T>) submittedList).loadAround(position);
        }
        return super.getItem(position);
    }

    @Override
    public ResultViewHolder<V> onCreateViewHolder(ViewGroup parent, int viewType) {
        return ResultViewHolder.create(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ResultViewHolder<V> holder, int position) {
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    /** Binds a row; the payloads tell what changed, an empty list asking for a full bind. */
    public void onBindViewHolder(ResultViewHolder<V> holder, int position, List payloads) {
    }
}
