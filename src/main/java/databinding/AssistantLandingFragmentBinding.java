/*
 * Base of the assistant landing binding. It exposes the app bar, header, content container, state
 * view, tabs and pager, and the search bar's own child binding. It also holds four variables:
 * title, avatar image URL, command prompt label and offline flag. A concrete binding implements
 * their abstract setters, while the getters here return the last stored value.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.databinding2.SearchBarBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.weldatra.advodroid.customviews.SCMultiStateView;

/**
 * Binding of the assistant landing fragment: app bar and header, tabs and pager, content container, state view and search bar.
 */
public abstract class AssistantLandingFragmentBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;

    public final View headerLayout;

    public final ViewGroup contentContainer;

    public final SCMultiStateView multiState;

    /**
     * A child binding of the included search bar, not a plain view.
     */
    public final SearchBarBinding searchBar;

    public final TabLayout tabLayout;

    public final ViewPager viewPager;

    protected String mTitle;

    protected String mAvatarImageUrl;

    protected String mCommandPromptLabel;

    /**
     * Boxed, so it can be null as well as true or false; getOffline returns null before setOffline
     * runs.
     */
    protected Boolean mOffline;

    public AssistantLandingFragmentBinding(final Object bindingComponent,
            final View root,
            final int localFieldCount,
            final AppBarLayout appBarLayout,
            final View headerLayout,
            final ViewGroup contentContainer,
            final SCMultiStateView multiState,
            final SearchBarBinding searchBar,
            final TabLayout tabLayout,
            final ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.headerLayout = headerLayout;
        this.contentContainer = contentContainer;
        this.multiState = multiState;
        this.searchBar = searchBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Until the matching setter runs, each getter here returns null, because the fields start
     * unset.
     */
    public abstract void setTitle(String title);

    public String getTitle() {
        return mTitle;
    }

    public abstract void setAvatarImageUrl(String avatarImageUrl);

    public String getAvatarImageUrl() {
        return mAvatarImageUrl;
    }

    public abstract void setCommandPromptLabel(String commandPromptLabel);

    public String getCommandPromptLabel() {
        return mCommandPromptLabel;
    }

    public abstract void setOffline(Boolean offline);

    public Boolean getOffline() {
        return mOffline;
    }
}
