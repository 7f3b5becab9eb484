/*
 * Base RecyclerView adapter whose rows are data-binding layouts: the value from getItemType is the
 * layout id that onCreateViewHolder inflates through ResultViewHolder.create. Each created binding
 * gets rebindCallback, which cancels a pending rebind while the adapter is attached and layout is
 * not being computed, and posts notifyItemChanged with UNCHANGED_PAYLOAD instead. onBindViewHolder
 * then skips bindItem for that payload and only runs executePendingBindings.
 */
package ui.binding;

import android.view.ViewGroup;

import androidx.databinding.OnRebindCallback;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BindingAdapter<T extends ViewDataBinding> extends RecyclerView.Adapter<ResultViewHolder<T>> {

    public static final Object UNCHANGED_PAYLOAD = new Object();

    /**
     * Starts empty, so the two-argument onBindViewHolder leads to a full bindItem call.
     */
    public static List defaultPayloads = new ArrayList<>();

    /**
     * Set on attach and cleared on detach; while it is null, onPreBind lets every rebind run at
     * once.
     */
    public RecyclerView recyclerView;

    public final OnRebindCallback rebindCallback = new OnRebindCallback(){

        @Override
        public boolean onPreBind(ViewDataBinding binding) {
            if (recyclerView != null && !recyclerView.isComputingLayout()) {
                int position = recyclerView.getChildAdapterPosition(binding.getRoot());
                if (position == RecyclerView.NO_POSITION) {
                    // The view has no adapter position, so the rebind goes ahead immediately.
                    return true;
                }

                // UNCHANGED_PAYLOAD makes onBindViewHolder skip bindItem and only call executePendingBindings() for
                // this update.
                notifyItemChanged(position, UNCHANGED_PAYLOAD);
                return false;
            }

            return true;
        }

    };

    @Override
    public final int getItemViewType(int position) {
        return getItemType(position);
    }

    public final boolean hasChangedPayload(List<Object> payloads) {
        // Compares by identity: [UNCHANGED_PAYLOAD, UNCHANGED_PAYLOAD] gives false, while
        // [UNCHANGED_PAYLOAD, other] gives true.
        for (Object payloadItem : payloads) {
            if (payloadItem != UNCHANGED_PAYLOAD) {
                return true;
            }
        }

        return false;
    }

    public abstract int getItemType(int position);

    public abstract void bindItem(ResultViewHolder<T> holder, int position, List<Object> payloads);

    @Override
    public final void onBindViewHolder(ResultViewHolder<T> holder, int position) {
        onBindViewHolder(holder, position, defaultPayloads);
    }

    @Override
    public final void onBindViewHolder(ResultViewHolder<T> holder, int position, List<Object> payloads) {
        // Empty payloads mean a full bind; executePendingBindings runs in both cases, so queued
        // changes are applied now.
        if (payloads.isEmpty() || hasChangedPayload(payloads)) {
            bindItem(holder, position, payloads);
        }

        holder.binding.executePendingBindings();
    }

    @Override
    public ResultViewHolder<T> onCreateViewHolder(ViewGroup parent, int itemType) {
        ResultViewHolder<T> viewHolder = ResultViewHolder.create(parent, itemType);
        viewHolder.binding.addOnRebindCallback(rebindCallback);
        return viewHolder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
    }

}
