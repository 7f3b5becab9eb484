/*
 * Binds a ChannelViewModel and a ChannelFeedActivity to the channel detail screen's views, and
 * redraws only what depends on inputs that changed. Setters and onChangeViewModel OR bits into
 * mDirtyFlags_ and ask for a rebind. executeBindings takes and clears that mask under the lock,
 * then updates title, subtitle, header image, joined-state visibility and follow buttons, each
 * only when its mask overlaps the taken flags. All four click listeners call back into onItemClick
 * with a source id, which forwards to the activity. The three-argument constructor wires the views
 * and listeners and ends with invalidateAll, so the first pass also attaches the listeners.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import text.TextBindings;
import app.ui.listeners.ItemClickListener;
import app.channel.binding.ChannelViewModel;
import com.google.android.material.tabs.TabLayout;
import com.weldatra.advodroid.channeldetails.ChannelFeedActivity;
import com.weldatra.advodroid.ui.MotionLayoutRespectsNestedScroll;
import com.weldatra.dig.android.googleplay.R;

public class ChannelDetailActivityBinding extends ChannelFeedBinding implements ItemClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, mapped to slots 11 to 14 of the array that
     * mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bit mask of pending changes: 0x1 means the view model was replaced or wholly changed, 0x2
     * the activity was set, 0x4, 0x8, 0x10 and 0x20 mean view-model field ids 55, 75, 31 and 30,
     * and 0x40 means full invalidation. It starts with every bit set, but the constructor's
     * invalidateAll overwrites it with 0x40.
     */
    public long mDirtyFlags_ = -1L;
    public final AppCompatImageButton backButton;
    public final AppCompatImageButton menuButton;
    public final View.OnClickListener joinListener;
    public final View.OnClickListener followListener;
    public final View.OnClickListener actionClickListener;
    public final View.OnClickListener shareListener;

    static {
        // The number after each id is that view's index in the bindings array read by the
        // three-argument constructor.
        sViewsWithIds.put(R.id.content_container, 11);
        sViewsWithIds.put(R.id.toolbar_channel, 12);
        sViewsWithIds.put(R.id.toolbar_actions_button, 13);
        sViewsWithIds.put(R.id.action_buttons_container, 14);
    }

    public ChannelDetailActivityBinding(DataBindingComponent bindingComponent, View root) {
        // The layout holds 15 bound views, at indices 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes,
                sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags in one locked step means a change flagged while views
        // update sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags_;
            mDirtyFlags_ = 0L;
        }
        ChannelViewModel model = viewModel;
        String title = null;
        String subtitle = null;
        int frameVisibility;
        int contentVisibility;
        boolean isFollowing;
        // 0x7d covers the view-model and invalidate bits but not 0x2, so setting only the activity
        // skips every view-model read here; the activity is read at click time instead.
        if ((0x7dL & dirtyFlags) != 0L) {
            // The title mask 0x61 is view-model replacement, field 30 or full invalidation. With a
            // null model the title stays null and the text view is given null.
            if ((dirtyFlags & 0x61L) != 0L && model != null) {
                title = model.getTitle();
            }
            // Example: a change to field 55 sets 0x4, which lies inside 0x45, so joined state is
            // re-read. If isJoined returns true the frame becomes GONE and the tabs and pager
            // VISIBLE; the reverse holds when it returns false or the model is null.
            long joinedFlags = dirtyFlags & 0x45L;
            if (joinedFlags != 0L) {
                boolean isJoined;
                if (model != null) {
                    isJoined = model.isJoined();
                } else {
                    isJoined = false;
                }
                if (joinedFlags != 0L) {
                    if (isJoined) {
                        dirtyFlags = dirtyFlags | 0x100L | 0x400L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x80L | 0x200L;
                    }
                }
                frameVisibility = isJoined ? View.GONE : View.VISIBLE;
                contentVisibility = isJoined ? View.VISIBLE : View.GONE;
            } else {
                // These zeros are never applied: the block that sets visibility tests the same
                // 0x45 bits, which are clear on this path.
                frameVisibility = 0;
                contentVisibility = 0;
            }
            if ((dirtyFlags & 0x51L) != 0L && model != null) {
                subtitle = model.getSubtitle();
            }
            // Follow state comes from isVisible and is false when the model is null or no bit of
            // 0x49 is set.
            isFollowing = (dirtyFlags & 0x49L) != 0L && model != null ? model.isVisible() : false;
        } else {
            frameVisibility = 0;
            contentVisibility = 0;
            isFollowing = false;
        }
        if ((0x61L & dirtyFlags) != 0L) {
            TextBindings.setText(titleText, title);
        }
        // The header image reloads only when the model is replaced or everything is invalidated,
        // not on single field changes.
        if ((0x41L & dirtyFlags) != 0L) {
            ChannelViewModel.bindChannelImage(headerImage, model, 10);
        }
        if ((0x51L & dirtyFlags) != 0L) {
            TextBindings.setText(subtitleText, subtitle);
        }
        if ((dirtyFlags & 0x45L) != 0L) {
            contentFrame.setVisibility(frameVisibility);
            tabLayout.setVisibility(contentVisibility);
            viewPager.setVisibility(contentVisibility);
        }
        // The listeners are final and are set once per full invalidation, since 0x40 is the only
        // bit that reaches this block.
        if ((0x40L & dirtyFlags) != 0L) {
            joinButton.setOnClickListener(joinListener);
            backButton.setOnClickListener(followListener);
            menuButton.setOnClickListener(shareListener);
            secondaryButton.setOnClickListener(actionClickListener);
        }
        // Both buttons take the same boolean, so join and follow appearance always change
        // together.
        if ((dirtyFlags & 0x49L) != 0L) {
            ChannelViewModel.bindJoinButton(joinButton, isFollowing);
            ChannelViewModel.bindFollowButton(backButton, isFollowing);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any dirty bit remains, including the bit that only the
        // activity setter sets.
        synchronized (this) {
            if (mDirtyFlags_ != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x40 lies inside every view mask tested in executeBindings,
            // so one pass refreshes everything and older bits are dropped.
            mDirtyFlags_ = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the view model, registered by setViewModel through updateRegistration(0,
            // ...).
            case 0 :
                return onChangeViewModel((ChannelViewModel) object, fieldId);
        }
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, View view) {
        // localize variables for thread safety
        ChannelFeedActivity activity = this.activity;
        ChannelViewModel model = viewModel;

        // Source ids match the constructor: 3 is the join button, 1 the back button, 4 the
        // secondary button and 2 the menu button. Ids 1 and 3 reach onFollowClicked, and 2 and 4
        // reach onShareClicked. With no activity the click is dropped, while a null model is
        // passed on as is.
        switch (sourceId) {
            case 1:
                if (activity != null) {
                    activity.onFollowClicked(model);
                }
                break;
            case 2:
                if (activity != null) {
                    activity.onShareClicked(model);
                }
                break;
            case 3:
                if (activity != null) {
                    activity.onFollowClicked(model);
                }
                break;
            case 4:
                if (activity != null) {
                    activity.onShareClicked(model);
                }
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than 24 or 46, so the caller can tell this layout has no
        // such variable. A value of the wrong type makes the cast throw.
        if (24 == variableId) {
            setActivity((ChannelFeedActivity) variable);
        }
        else if (46 == variableId) {
            setViewModel((ChannelViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(ChannelFeedActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            mDirtyFlags_ |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ChannelViewModel Model) {
        // Registering before assignment moves observation from the old model to the new one, so
        // later field changes arrive through onFieldChange slot 0.
        updateRegistration(0, Model);
        this.viewModel = Model;
        synchronized (this) {
            mDirtyFlags_ |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    public final boolean onChangeViewModel(ChannelViewModel Model, int fieldId) {
        // Field id 0 sets 0x1, which every view-model mask contains, so all dependent views
        // refresh. The other ids set narrower bits, and unknown ids return false so no rebind
        // follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags_ |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized (this) {
                mDirtyFlags_ |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 75) {
            synchronized (this) {
                mDirtyFlags_ |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized (this) {
                mDirtyFlags_ |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized (this) {
                mDirtyFlags_ |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public ChannelDetailActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes one observable slot to the superclass, then the views taken from the bindings
        // array by index.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[14]
                , (AppCompatTextView) bindings[8]
                , (MotionLayoutRespectsNestedScroll) bindings[0]
                , (ImageView) bindings[6]
                , (AppCompatTextView) bindings[7]
                , (FrameLayout) bindings[3]
                , (LinearLayout) bindings[11]
                , (AppCompatButton) bindings[9]
                , (AppCompatButton) bindings[10]
                , (TabLayout) bindings[1]
                , (LinearLayout) bindings[13]
                , (Toolbar) bindings[12]
                , (ViewPager) bindings[2]
        );
        // Clearing tags drops the markers mapBindings used to find each view; the join and
        // secondary buttons get a string resource as their tag instead.
        this.titleText.setTag(null);
        this.scrollLayout.setTag(null);
        this.headerImage.setTag(null);
        this.subtitleText.setTag(null);
        this.contentFrame.setTag(null);
        this.joinButton.setTag(joinButton.getResources().getString(R.string.channel_detail_tag));
        this.backButton = (AppCompatImageButton) bindings[4];
        this.backButton.setTag(null);
        this.menuButton = (AppCompatImageButton) bindings[5];
        this.menuButton.setTag(null);
        this.secondaryButton.setTag(secondaryButton.getResources().getString(R.string.channel_detail_tag));
        this.tabLayout.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // listeners
        joinListener = new ItemClickListener(this, 3);
        followListener = new ItemClickListener(this, 1);
        actionClickListener = new ItemClickListener(this, 4);
        shareListener = new ItemClickListener(this, 2);
        // Runs after the four listeners are created, so the first executeBindings attaches them
        // rather than null.
        invalidateAll();
    }
}
