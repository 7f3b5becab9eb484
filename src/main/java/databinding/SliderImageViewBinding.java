/*
 * Binding that finds the slider screen's views itself and binds one variable, the feed, to the
 * description text. setFeed stores the feed, marks the binding dirty and requests a rebind.
 * executeBindings acts once per dirty mark, so a pass with no new mark does nothing. The other
 * views are exposed for the screen to drive directly.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.dig.android.googleplay.R;

/**
 * Binding of slider_image_view: the pager of a feed item's images with their tabs, the close
 * button, the description and the acknowledgement and action bars. The feed variable puts the
 * feed's description on its text.
 */
public class SliderImageViewBinding extends ViewDataBinding {

    public final View btnClose;

    public final TabLayout imagesTabs;

    public final ViewPager mainViewPager;

    public final TextView feedDescription;

    public final View acknowledgeButton;

    public final ComposeView feedActions;

    protected Feed mFeed;

    /**
     * Guarded by this object's lock. It starts true so the first pass writes the description even
     * before a feed is set.
     */
    private boolean mDirty = true;

    public SliderImageViewBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.btnClose = root.findViewById(R.id.btn_close);
        this.imagesTabs = root.findViewById(R.id.images_tabs);
        this.mainViewPager = root.findViewById(R.id.main_view_pager);
        this.feedDescription = root.findViewById(R.id.feed_description);
        this.acknowledgeButton = root.findViewById(R.id.acknowledge_button);
        this.feedActions = root.findViewById(R.id.feed_actions);
        setRootTag(root);
    }

    public void setFeed(final Feed feed) {
        mFeed = feed;
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    public Feed getFeed() {
        return mFeed;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // The feed can be set only through setFeed; generic variable calls are refused.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Returning early when clean leaves the text as it is when no new feed or invalidation
            // came in.
            if (!mDirty) {
                return;
            }
            mDirty = false;
        }
        // With no feed the text is set to null, which clears it.
        feedDescription.setText(mFeed == null ? null : mFeed.getDescription());
    }
}
