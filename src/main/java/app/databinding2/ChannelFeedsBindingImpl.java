/*
 * Builds the channel feed binding by finding the refresh layout by id and wrapping the included
 * content view in its own ContentBlockBinding. The outer binding holds no data: pending checks,
 * invalidation and execution all go to the content binding, which binds nothing itself, so the
 * pair only gives typed access to the views.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.dig.android.googleplay.R;

/**
 * Binding of channels_feeds_fragment: no variables; the feed's content block (list, state view and
 * footer spinner) is bound on its own view.
 */
public class ChannelFeedsBindingImpl extends ChannelFeedsBinding {

    public ChannelFeedsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The content binding is built in the super call's arguments so it can be passed in; its
        // list and state views are looked up inside the content view, not the whole root.
        super(bindingComponent, root, 0,
                new ContentBlockBinding(bindingComponent, root.findViewById(R.id.content)),
                (SwipeRefreshLayout) root.findViewById(R.id.swipe_refresh_layout));
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports the nested binding's state, since the outer binding has none of its own.
        return content.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        content.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Running the nested binding here keeps it in step whenever the outer binding executes.
        content.executePendingBindings();
    }

    /** The content block of the channel feed: no variables. */
    static final class ContentBlockBinding extends ContentBinding {

        ContentBlockBinding(DataBindingComponent bindingComponent, View root) {
            super(bindingComponent, root, 0,
                    (RecyclerView) root.findViewById(R.id.recycler_view),
                    (SCMultiStateView) root.findViewById(R.id.multi_state_view),
                    root.findViewById(R.id.state_view));
            setRootTag(root);
        }

        @Override
        public boolean setVariable(int variableId, Object value) {
            return false;
        }

        @Override
        public boolean hasPendingBindings() {
            return false;
        }

        @Override
        public void invalidateAll() {
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        protected void executeBindings() {
        }
    }
}
