/*
 * Hosts the tabbed feed screen: it reads the filter list from stored program state and builds a
 * pager adapter and tab strip from it, with tab badges tracking each filter's unviewed count.
 * Pull-to-refresh, reconnection and update events all go through fetchFeeds, which reloads
 * consolidated program data. loadFilters either rebuilds the tabs or only copies unviewed counts
 * into the filters the tabs already observe. A tab requested before any tabs exist is kept in
 * pendingFilter and selected at the end of setupTabs.
 */
package ixretra;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsEventTracker;
import app.feeds.BaseFeedsFragment;
import jobs.ApiJobManagerHandler;
import app.cache.FeedCacheStore;
import databinding.ErrorLayoutBinding;
import databinding.FeedsFragmentBinding;
import app.jobs.useraction.ResetUnviewedCounterJob;
import app.di.bottomnav.SubmitListener;
import app.injection.CacheFileUtil;
import app.injection.ProgramStatePreferences;
import app.feed.repository.FeedRepository;
import routing.DeepLinkRequestFactory;
import routing.Route;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.weldatra.advodroid.api.model.FeedFilter;
import com.weldatra.advodroid.deeplinking.DeeplinkHandler;
import com.weldatra.advodroid.events.ConnectivityChangeEvent;
import com.weldatra.advodroid.events.IxreTraSelectEvent;
import com.weldatra.advodroid.events.ProgramMembershipDataChanged;
import com.weldatra.advodroid.events.SwitchProgramUpdateUIEvent;
import com.weldatra.advodroid.events.UpdateFeedEvent;
import com.weldatra.advodroid.util.FeedCache;
import com.weldatra.advodroid.util.helpers.ProgramDataHelper;
import com.weldatra.dig.android.googleplay.R;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import text.StringChecks;

import app.analytics.AnalyticsTracker;

import content.ContextColors;

@AndroidEntryPoint
public class FeedsFragment extends BaseSubmitFragment<FeedsFragmentBinding> implements SubmitListener {

    @Inject
    public ApiJobManagerHandler mApiJobManagerHandler;

    @Inject
    public FeedRepository mFeedRepository;

    @Inject
    public FeedCacheStore mFeedsCacheManager;

    @Inject
    public ProgramDataHelper mProgramDataHelper;

    /**
     * Inflated in onCreateView; most methods dereference it without a check, so they may only run
     * once the view exists.
     */
    public FeedsFragmentBinding binding;

    public FeedPagerAdapter adapter;

    /**
     * Filter requested while the tab strip was still empty; setupTabs selects it once tabs exist
     * and then clears it.
     */
    public FeedFilter pendingFilter;
    /**
     * Page that setupAdapter opens on a new adapter; onRefresh stores the visible page here before
     * fetching, so a rebuild lands on the same tab.
     */
    public int currentTabIndex = 0;

    //force full refresh
    public boolean forceRefresh = false;
    /**
     * Cleared by onSelectionChanged when position 2 is chosen; it only controls whether onResume
     * logs the load event.
     */
    public boolean refreshOnResume = true;
    public String profileId;
    public String channelId;

    /**
     * Holds at most one program-data request; fetchFeeds clears it before adding a new one, and
     * onDestroy clears it too.
     */
    public CompositeDisposable subscriptions = new CompositeDisposable();

    @Override
    public View getContentView() {
        return binding.content;
    }

    @Override
    public ErrorLayoutBinding getErrorBinding() {
        return binding.errorView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.feeds_fragment;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void bindViews() {
        super.bindViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.feeds_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // View state 3 stays until setupAdapter switches to state 0; the connectivity handler
        // skips refetching in both of these states.
        binding.stateLayout.setViewState(3);
        binding.swipeRefresh.setColorSchemeResources(R.color.actionbar_tab_text);
        binding.swipeRefresh.setOnRefreshListener(this::onRefresh);
        binding.searchBar.setOnClickListener(this::onSearchClick);
        loadFilters();
        // Registering after loadFilters lets a sticky IxreTraSelectEvent, delivered during
        // registration, pick among tabs already built; with no tabs yet, selectOrDefer keeps it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional: without a profile id the stored one is used, while channelId may
        // stay null.
        if (null != getArguments()) {
            channelId = getArguments().getString("channel_id");
            profileId = getArguments().getString("profile_id");
        }
        if (null == profileId) {
            profileId = ProgramStatePreferences.getProfileId();
        }
    }

    /**
     * Turns pull-to-refresh off while a finger moves across the pager and back on at lift or
     * cancel, so a horizontal swipe does not start a refresh; returning false leaves the touch to
     * the pager.
     */
    private boolean onViewPagerTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                binding.swipeRefresh.setEnabled(false);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                binding.swipeRefresh.setEnabled(true);
                break;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Unregistering first means no event handler can start a fetch or rebuild tabs while the
        // fragment tears down.
        EventBus.getDefault().unregister(this);
        subscriptions.clear();
        // Clears the repository's feed cache with a null argument; subscribe is what actually runs
        // the operation.
        cancelFeedRequest();
        super.onDestroy();
    }

    /**
     * The swipe spinner keeps showing until the fetch finishes, when hideRefreshing stops it.
     */
    private void onRefresh() {
        currentTabIndex = binding.viewPager.getCurrentItem();
        fetchFeeds();
        mFeedsCacheManager.getCacheParams().clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgramMembershipDataChanged event) {
        // A forced refresh makes loadFilters rebuild the tabs even when the filter types are
        // unchanged.
        forceRefresh = event.shouldForceRefresh();
        loadFilters();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (refreshOnResume) {
            AnalyticsEventTracker.trackEvent("ADV:HomeTab:load");
        }
        // Every resume evicts all entries of the shared feed cache.
        FeedCache.getInstance().getCache().evictAll();
    }

    @Override
    public void onSelectionChanged(int position) {
        // Position 0 logs the load event, 1 scrolls the shown feed to the top, and 2 clears its
        // search text and stops onResume from logging.
        refreshOnResume = position != 2;
        if (position == 0) {
            AnalyticsEventTracker.trackEvent("ADV:HomeTab:load");
        }
        if (position == 1 || position == 2) {
            if (adapter != null) {
                BaseFeedsFragment feedsFragment = adapter.getItem(adapter.getSelectedPosition());
                if (feedsFragment != null) {
                    if (position == 1) {
                        feedsFragment.scrollToPosition(0);
                    } else if (position == 2) {
                        feedsFragment.clearSearchText();
                    }
                }
            }
        }

    }

    private void onSearchClick(View view) {
        Intent searchIntent = DeeplinkHandler.createUntrackedIntent(getActivity());
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("category", "search");
        String url = DeepLinkRequestFactory.buildUrl(Route.RouteType.SEARCH, queryParams);
        searchIntent.setData(Uri.parse(url));
        startActivity(searchIntent);
        AnalyticsTracker.logEvent("home", "ADV:Search:tap");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchProgramUpdateUIEvent pEvent) {
        // A detached fragment ignores the event, because rebuilding tabs needs the binding and the
        // child fragment manager.
        if (!isAdded()) {
            return;
        }
        List<FeedFilter> filters = ProgramStatePreferences.getIxreTra();
        applyFilters(filters);
        bindViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(IxreTraSelectEvent event) {
        // Removing the sticky event first means each request is handled once, not again at the
        // next registration.
        EventBus.getDefault().removeStickyEvent(event);
        List<FeedFilter> filters = ProgramStatePreferences.getIxreTra();
        // An empty type or an empty filter list does nothing; a type that matches no filter falls
        // back to the first filter. When tabs exist the tab is selected directly, and when none
        // exist selectOrDefer stores the filter for setupTabs.
        if (StringChecks.isNotEmpty(event.getFilterType()) && filters.size() != 0) {
            FeedFilter feedFilter = filters.get(0);
            for (FeedFilter filter : filters) {
                if (StringChecks.isEqual(filter.getType(), event.getFilterType())) {
                    feedFilter = filter;
                    break;
                }
            }
            selectTab(feedFilter);
            selectOrDefer(feedFilter);
        }
    }

    @Subscribe
    public void onEvent(ConnectivityChangeEvent event) {
        // Refetches on reconnect only when the state layout shows neither state 0 nor state 3.
        if (event.isConnected() && (binding.stateLayout.getViewState() != 0 && binding.stateLayout.getViewState() != 3)) {
            fetchFeeds();
        }
    }


    @Subscribe
    public void onEvent(UpdateFeedEvent event) {
        // Setting forceRefresh before fetching makes the next loadFilters rebuild the tabs.
        if (event.shouldUpdate()) {
            forceRefresh = true;
            fetchFeeds();
        }
    }

    /**
     * Types are compared position by position, so the same types in another order count as a
     * change; adapter must already exist, which loadFilters checks first.
     */
    public final boolean hasSameFilterTypes(List<FeedFilter> newFilters) {
        List<FeedFilter> oldFilters = adapter.getFilters();
        if (oldFilters.size() != newFilters.size()) {
            return false;
        }

        for (int i = 0; i < oldFilters.size(); i++) {
            FeedFilter oldFilter = oldFilters.get(i);
            FeedFilter newFilter = newFilters.get(i);
            if (!StringChecks.isEqual(oldFilter.getType(), newFilter.getType())) {
                return false;
            }
        }
        return true;
    }

    public final void cancelFeedRequest() {
        mFeedRepository.clearFeedsCache(null).subscribe();
    }

    /**
     * Reads the filter that styleTabs stored in each tab's tag; returns 0 when the type is empty,
     * there is no binding, or no tab matches, so an unknown type selects the first tab.
     */
    public final int getTabPositionForType(String filterType) {
        if (StringChecks.isNotEmpty(filterType) && binding != null) {
            for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
                FeedFilter tabFeedFilter = (FeedFilter) tab.getTag();
                if (tabFeedFilter == null) {
                    continue;
                }
                if (StringChecks.isEqual(tabFeedFilter.getType(), filterType)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Selected tab text takes the theme color and other tabs the secondary color. Tags and badges
     * pair tab i with filter i, which holds because the tabs were built from the same list as the
     * adapter. The tab views are taken as children of the tab layout's first child.
     */
    public final void styleTabs() {
        List<FeedFilter> filters = adapter.getFilters();
        int themeColor = CacheFileUtil.getThemeColor(getContext());
        int unselectedColor = ContextColors.getColor(getContext(), R.color.feed_filters_tabs_secondary);
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{}
        };

        int[] colors = new int[]{
                // the macro -  android.R.attr.state_selected - is the selected state
                themeColor,
                // default color
                unselectedColor
        };

        TabLayout tabLayout = binding.tabLayout;
        ColorStateList colorStateList = new ColorStateList(states, colors);
        LinearLayout tabContainer = (LinearLayout) tabLayout.getChildAt(0);
        tabLayout.setTabTextColors(colorStateList);
        tabLayout.setSelectedTabIndicatorColor(themeColor);

        binding.tabLayout.setVisibility(View.VISIBLE);
        binding.tabsDivider.setVisibility(View.VISIBLE);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setTag(filters.get(i));
                View onLongClick = tabContainer.getChildAt(i);
                // onTabLongClick always returns true, so a long press on a tab is consumed and
                // does nothing further.
                onLongClick.setOnLongClickListener((view) -> onTabLongClick(view));
                bindBadge(filters.get(i), tab);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupTabs(List<FeedFilter> filters) {
        // An empty filter list leaves the current adapter and tabs in place.
        if (filters.isEmpty()) {
            return;
        }
        setupAdapter(filters);
        binding.viewPager.setOnTouchListener((view, motionEvent)
                -> onViewPagerTouch(view, motionEvent));
        // If styling throws, the strip still switches to scrollable mode and is hidden when there
        // are fewer than two filters; untagged tabs then make getTabPositionForType return 0.
        try {
            styleTabs();
        } catch (Exception e) {
            binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            if (filters.size() < 2) {
                binding.tabLayout.setVisibility(View.GONE);
                binding.tabsDivider.setVisibility(View.GONE);
            } else {
                binding.tabLayout.setVisibility(View.VISIBLE);
                binding.tabsDivider.setVisibility(View.VISIBLE);
            }
        }
        // Tabs now exist, so a selection deferred by selectOrDefer can take effect.
        if (pendingFilter != null) {
            selectTab(pendingFilter);
            pendingFilter = null;
        }
    }

    /**
     * Adds a callback that shows a theme-colored badge while the unviewed count is positive and
     * removes it otherwise. Notifying once at the end makes the badge match the current count
     * straight away. Callbacks build up on the filter objects until setupAdapter calls
     * clearPropertyCallbacks.
     */
    public final void bindBadge(FeedFilter filter, TabLayout.Tab tab) {
        if (tab == null) {
            return;
        }
        filter.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // 174 is the property id notified when the unviewed count changes
                if (propertyId != 174) {
                    return;
                }

                if (filter != null && tab != null) {
                    if (filter.unviewedCount > 0) {
                        BadgeDrawable badge = tab.getOrCreateBadge();
                        badge.setBackgroundColor(CacheFileUtil.getThemeColor(getContext()));
                        badge.setVisible(true);
                    } else {
                        tab.removeBadge();
                    }
                }
            }
        });

        filter.notifyPropertyChanged(174);
    }

    public final void setupAdapter(List<FeedFilter> filters) {
        binding.searchBar.setVisibility(View.VISIBLE);
        // Badge callbacks on the old filters are removed before the adapter is replaced, so old
        // filters no longer change these tabs.
        if (adapter != null && !adapter.getFilters().isEmpty()) {
            adapter.clearPropertyCallbacks();
        }
        adapter = new FeedPagerAdapter(getChildFragmentManager(), filters, profileId, channelId);
        binding.viewPager.setAdapter(adapter);
        // A limit equal to the filter count keeps every page alive, so refreshResumedFragments can
        // reach all of them.
        binding.viewPager.setOffscreenPageLimit(filters.size());
        // Clearing first keeps each rebuild from stacking another selection listener on the strip.
        binding.tabLayout.clearOnTabSelectedListeners();
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab resets its counter when positive, tells its page to post a
                // scroll event, and logs the filter type.
                FeedFilter filter = adapter.getFilters().get(tab.getPosition());
                if (filter.unviewedCount > 0) {
                    resetCounter(filter);
                }
                adapter.getItem(tab.getPosition()).postFeedScrollEvent();

                AnalyticsEventTracker.builder()
                        .put("location", filter.getType())
                        .track("ADV:FeedFilter:tap");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                adapter.getItem(tab.getPosition()).clearSearchText();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Example: with currentTabIndex 4 and a rebuilt list of 3 filters, the pager opens page 0.
        binding.viewPager.setCurrentItem(currentTabIndex < adapter.getCount() ? currentTabIndex : 0);
        binding.stateLayout.setViewState(0);
    }

    /**
     * With no binding or no tabs yet, the filter waits in pendingFilter for setupTabs; otherwise
     * it is selected now.
     */
    public final void selectOrDefer(FeedFilter filter) {
        if (binding == null || binding.tabLayout.getTabCount() <= 0) {
            pendingFilter = filter;
        } else {
            selectTab(filter);
        }
    }

    public final void refreshVisibleFragments() {
        adapter.refreshResumedFragments();
    }

    /**
     * Queues a server job with the session id, the filter's reset endpoint and its type, then
     * resets the local count; a count of 0 or less sends nothing.
     */
    public final void resetCounter(FeedFilter filter) {
        if (filter.unviewedCount > 0) {
            mApiJobManagerHandler.getJobManager().addJob(new ResetUnviewedCounterJob(ProgramStatePreferences.getSessionId(), filter.resetCountEndpoint, filter.getType()));
            filter.resetCounter();
        }
    }


    public final void selectTab(FeedFilter filter) {
        int tabPosition = getTabPositionForType(filter.getType());
        TabLayout.Tab tab = binding.tabLayout.getTabAt(tabPosition);
        if (tab != null) {
            tab.select();
        }
    }

    /**
     * Copies counts from a freshly loaded list into the filters the tabs already observe and
     * notifies only when a count differs, so badges update without a rebuild. updatedFilters needs
     * at least as many entries, which holds once hasSameFilterTypes has passed. The entry at
     * currentTabIndex is left unchanged.
     */
    public final void updateUnviewedCounts(List<FeedFilter> updatedFilters) {
        List<FeedFilter> existingFilters = adapter.getFilters();

        for (int i = 0; i < existingFilters.size(); i++) {
            FeedFilter existingFilter = existingFilters.get(i);
            FeedFilter updatedFilter = updatedFilters.get(i);
            //Don't update count for the selected filter
            if (currentTabIndex == i)
                continue;
            if (existingFilter.unviewedCount != updatedFilter.unviewedCount) {
                existingFilter.unviewedCount = updatedFilter.unviewedCount;
                existingFilter.notifyPropertyChanged(174);
            }
        }
    }

    /**
     * Rebuilds the tabs when there is no adapter, the filter types changed or a refresh is forced;
     * otherwise it only copies counts, and refreshes resumed pages if pull-to-refresh is showing.
     * Example: stored types [a, b] with tabs [a, b] and forceRefresh false take the count-only
     * path.
     */
    public final void loadFilters() {
        List<FeedFilter> ixreTra = ProgramStatePreferences.getIxreTra();

        if (adapter == null || !hasSameFilterTypes(ixreTra) || forceRefresh) {
            if (forceRefresh) {
                // The forced flag is consumed here, so only one rebuild is forced.
                forceRefresh = false;
            }
            // The spinner also stops on the rebuild path when the stored list is empty, in which
            // case the tabs are left unchanged.
            binding.swipeRefresh.setRefreshing(false);
            if (ixreTra.isEmpty()) {
                return;
            }
            applyFilters(ixreTra);
        } else {
            updateUnviewedCounts(ixreTra);
            if (binding.swipeRefresh.isRefreshing()) {
                refreshVisibleFragments();
            }
        }
    }

    public final void fetchFeeds() {
        // Skips when program data is already being fetched; otherwise it replaces any earlier
        // request, discards the result and any error, and the spinner stops however the request
        // ends.
        if (!mProgramDataHelper.getFetchingProgramData()) {
            subscriptions.clear();
            subscriptions.add(mProgramDataHelper.getConsolidatedProgramData(false)
                    .ignoreElement()
                    .doFinally(this::hideRefreshing)
                    .subscribe(() -> { }, throwable -> { }));
        }
    }

    private void hideRefreshing() {
        binding.swipeRefresh.setRefreshing(false);
    }

    public static boolean onTabLongClick(View view) {
        return true;
    }

    /**
     * The SwitchProgramUpdateUIEvent handler calls this directly, skipping loadFilters' type
     * check, so a switch rebuilds the tabs whenever the stored list is non-empty.
     */
    public final void applyFilters(List<FeedFilter> filters) {
        setupTabs(filters);
    }
}
