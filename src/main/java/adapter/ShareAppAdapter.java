/*
 * Lists share targets in a grid with one TextView per ShareInfo, reading the label and icon from
 * the target at bind time. A tap hands that same ShareInfo to the callback.
 */
package adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import callback.ShareTargetCallback;
import share.ShareInfo;

/**
 * The share sheet's grid of apps: each cell shows the app's icon and name, and a tap hands the
 * target to the callback.
 */
public class ShareAppAdapter extends RecyclerView.Adapter<ShareAppAdapter.Holder> {

    private final List<ShareInfo> targets;
    private final ShareTargetCallback<ShareInfo> callback;

    public ShareAppAdapter(List<ShareInfo> targets, ShareTargetCallback<ShareInfo> callback) {
        this.targets = targets;
        this.callback = callback;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // The gap between icon and label is 8 pixels, not scaled by screen density.
        view.setCompoundDrawablePadding(8);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ShareInfo target = targets.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(target.getLabel(view.getContext()));
        // The icon sits above the label at its own intrinsic size.
        view.setCompoundDrawablesWithIntrinsicBounds(null, target.getIcon(view.getContext()), null, null);
        // The lambda keeps the target bound here, so a tap reports this cell's ShareInfo.
        view.setOnClickListener(v -> callback.onTargetSelected(target));
    }

    @Override
    public int getItemCount() {
        // The list is held as given, so its size is the grid's size.
        return targets.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(TextView view) {
            super(view);
        }
    }
}
