// Stand-in for AndroidX RecyclerView (not served as a jar): only the members this project calls.
package androidx.recyclerview.widget;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adapter over a list that is replaced with submitList: the new list is compared with the old one
 * on the config's background executor and the adapter is told on the main thread. Lists of the
 * same items (by areItemsTheSame, position by position) get change notices for the items whose
 * contents differ; any other difference refreshes the whole list.
 */
public abstract class ListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final AsyncDifferConfig<T> config;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<T> list;
    private List<T> readOnlyList = Collections.emptyList();
    private int maxScheduledGeneration;

    protected ListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        this(new AsyncDifferConfig.Builder<>(diffCallback).build());
    }

    protected ListAdapter(AsyncDifferConfig<T> config) {
        this.config = config;
    }

    public void submitList(List<T> list) {
        submitList(list, null);
    }

    public void submitList(List<T> newList, Runnable commitCallback) {
        final int runGeneration = ++maxScheduledGeneration;
        if (newList == list) {
            if (commitCallback != null) {
                commitCallback.run();
            }
            return;
        }
        final List<T> previous = readOnlyList;
        if (newList == null) {
            int count = list.size();
            list = null;
            readOnlyList = Collections.emptyList();
            notifyItemRangeRemoved(0, count);
            onCurrentListChanged(previous, readOnlyList, commitCallback);
            return;
        }
        if (list == null) {
            list = newList;
            readOnlyList = Collections.unmodifiableList(newList);
            notifyItemRangeInserted(0, newList.size());
            onCurrentListChanged(previous, readOnlyList, commitCallback);
            return;
        }
        final List<T> oldList = list;
        config.getBackgroundThreadExecutor().execute(() -> {
            final List<int[]> changes = diff(oldList, newList);
            mainHandler.post(() -> {
                if (maxScheduledGeneration == runGeneration) {
                    list = newList;
                    readOnlyList = Collections.unmodifiableList(newList);
                    if (changes == null) {
                        notifyDataSetChanged();
                    } else {
                        for (int[] change : changes) {
                            notifyItemChanged(change[0], change[1] == 1 ? payloadOf(oldList, newList, change[0]) : null);
                        }
                    }
                    onCurrentListChanged(previous, readOnlyList, commitCallback);
                }
            });
        });
    }

    private Object payloadOf(List<T> oldList, List<T> newList, int position) {
        return config.getDiffCallback().getChangePayload(oldList.get(position), newList.get(position));
    }

    /** Null when the lists differ in their items; else each changed position and whether it has a payload. */
    private List<int[]> diff(List<T> oldList, List<T> newList) {
        if (oldList.size() != newList.size()) {
            return null;
        }
        DiffUtil.ItemCallback<T> callback = config.getDiffCallback();
        List<int[]> changes = new ArrayList<>();
        for (int i = 0; i < oldList.size(); i++) {
            T oldItem = oldList.get(i);
            T newItem = newList.get(i);
            if (oldItem == null || newItem == null) {
                if (oldItem != newItem) {
                    return null;
                }
                continue;
            }
            if (!callback.areItemsTheSame(oldItem, newItem)) {
                return null;
            }
            if (!callback.areContentsTheSame(oldItem, newItem)) {
                changes.add(new int[]{i, callback.getChangePayload(oldItem, newItem) != null ? 1 : 0});
            }
        }
        return changes;
    }

    private void onCurrentListChanged(List<T> previous, List<T> current, Runnable commitCallback) {
        onCurrentListChanged(previous, current);
        if (commitCallback != null) {
            commitCallback.run();
        }
    }

    public void onCurrentListChanged(List<T> previousList, List<T> currentList) {
    }

    public List<T> getCurrentList() {
        return readOnlyList;
    }

    protected T getItem(int position) {
        return readOnlyList.get(position);
    }

    @Override
    public int getItemCount() {
        return readOnlyList.size();
    }
}
