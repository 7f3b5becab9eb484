package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.weldatra.advodroid.customviews.SCMultiStateView;

/**
 * Binding of the home feeds screen: the filter tabs over a pager of feeds, the search bar, pull to
 * refresh, and the state layout that switches between content, loading and error.
 */
public abstract class FeedsFragmentBinding extends ViewDataBinding {

    public final View content;

    public final ErrorLayoutBinding errorView;

    public final View searchBar;

    public final SCMultiStateView stateLayout;

    public final SwipeRefreshLayout swipeRefresh;

    public final TabLayout tabLayout;

    public final View tabsDivider;

    public final ViewPager viewPager;

    public FeedsFragmentBinding(final Object bindingComponent, final View root, final int localFieldCount,
            final View content, final ErrorLayoutBinding errorView, final View searchBar,
            final SCMultiStateView stateLayout, final SwipeRefreshLayout swipeRefresh, final TabLayout tabLayout,
            final View tabsDivider, final ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.content = content;
        this.errorView = errorView;
        this.searchBar = searchBar;
        this.stateLayout = stateLayout;
        this.swipeRefresh = swipeRefresh;
        this.tabLayout = tabLayout;
        this.tabsDivider = tabsDivider;
        this.viewPager = viewPager;
    }
}
