/*
 * Keeps an AHBottomNavigation bar and a ViewPager in step, with one tab per key in an ordered map
 * held by TabPagerAdapter. buildTabs gives positions in insertion order, and setupTabs adds bar
 * items in that same order, so a bar index, a pager position and a map index name the same tab.
 * The selection listener handles each tap: it may block the tab, then moves the pager, logs
 * analytics and notifies the old and new TabEntry controllers. EventBus registration follows the
 * activity's resume and pause. Counter and program events update badges or rebuild the adapter
 * when the Submit tab must appear or disappear.
 */
package com.weldatra.advodroid.bottomnav

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager.widget.ViewPager

import app.analytics.AnalyticsEventTracker
import app.fragment.AssistantLandingFragment
import app.cache.FeatureFlagManager
import app.cache.ProgramRepository
import app.di.bottomnav.TabFragmentProvider
import app.injection.CacheFileUtil
import app.settings.MainMenuFragment

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.aurelhubert.ahbottomnavigation.notification.AHNotification
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.events.BottomNavCounterUpdateEvent
import com.weldatra.advodroid.events.ProgramDataUpdatedEvent
import com.weldatra.advodroid.events.ProgramMembershipDataChanged
import com.weldatra.advodroid.events.UpdateFeedEvent
import com.weldatra.advodroid.util.ui.UIUtil
import com.weldatra.dig.android.googleplay.R

import ixretra.FeedsFragment as FeedFragment

import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import program.ProgramUtil

import app.submit.fragment.SubmitContainerFragment as SubmitFragment

import app.ui.login2.ToastUtil

import javax.inject.Inject

class BottomNavigationManager(
    private val activity: AppCompatActivity,
    fm: FragmentManager,
    private val viewPager: ViewPager,
    private val bottomNavigation: AHBottomNavigation
) : LifecycleObserver {

    /**
     * Both injected fields are filled by the first step of init and must be set before
     * TabPagerAdapter is created, because buildTabs reads them.
     */
    @Inject
    lateinit var programDataCacheManager: ProgramRepository

    @Inject
    lateinit var featureFlagCacheManager: FeatureFlagManager

    /**
     * Replaced by a new adapter whenever the Submit tab has to be added or removed.
     */
    private var pagerAdapter: TabPagerAdapter
    /**
     * Tab of the last accepted selection; lets the listener send code 2 to it when another tab
     * takes over.
     */
    private var currentTab: TabEntry? = null
    /**
     * Bar elevation read at construction, restored whenever a tab other than Assistant is
     * selected.
     */
    private val elevation: Float
    private val fragmentManager: FragmentManager

    /**
     * Holds one tab's key, pager position, icon and title resources, and the fragment provider
     * created once for its key.
     */
    inner class TabEntry internal constructor(
        private val type: String,
        private val position: Int,
        private val iconRes: Int,
        private val titleRes: Int
    ) {
        private val controller: TabFragmentProvider?

        init {
            this.controller = buildController()
        }

        /**
         * Any key outside the four constants gets null, which leaves the tab without a fragment,
         * so getItem throws for it.
         */
        private fun buildController(): TabFragmentProvider? {
            when (type) {
                TAB_HOME -> return FeedFragment()
                TAB_Assistant -> return AssistantLandingFragment.newInstance()
                TAB_MENU -> return MainMenuFragment.newInstance()
                TAB_SUBMIT -> return SubmitFragment.newInstance()
            }
            return null
        }

        /**
         * Asked from the controller on each access; null when there is no controller.
         */
        val fragment: Fragment? get() = controller?.getFragment()

        fun getIconRes(): Int {
            return iconRes
        }

        fun getPosition(): Int {
            return position
        }

        fun getTitleRes(): Int {
            return titleRes
        }

        /**
         * In the selection listener, source is 0 for a newly selected tab, 1 for a reselected one
         * and 2 for the tab being left.
         */
        fun notifySelectionChanged(source: Int) {
            controller?.onSelectionChanged(source)
        }
    }

    /**
     * BottomNavigationManager never calls buildTabs again after init, so changing the tab set
     * means building a new adapter.
     */
    inner class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        private var pageCount = 0
        private var tabs = LinkedHashMap<String, TabEntry?>()

        init {
            buildTabs()
        }

        /**
         * Returns the entry at that index in insertion order, or null past the end; since
         * positions follow the same order, it matches findTabByPosition.
         */
        fun getTabAt(position: Int): Map.Entry<String, TabEntry?>? {
            var index = 0
            for (entry in tabs.entries) {
                if (index == position) {
                    return entry
                }
                index++
            }
            return null
        }

        /**
         * Writes into the map being built, not this.tabs. If this.tabs already has the key, as on
         * a repeated buildTabs call, the existing entry is carried over with its controller and
         * original position.
         */
        fun addTab(
            tabs: LinkedHashMap<String, TabEntry?>,
            name: String,
            icon: Int,
            titleRes: Int,
            position: Int
        ) {
            if (this.tabs.containsKey(name)) {
                tabs.put(name, this.tabs[name])
            } else {
                tabs.put(name, TabEntry(name, position, icon, titleRes))
            }
        }

        override fun getCount(): Int {
            return pageCount
        }

        /**
         * The key's hash keeps a tab's id stable when its position shifts, e.g. Menu moving from 3
         * to 2 when Submit is dropped; position is the fallback.
         */
        override fun getItemId(position: Int): Long {
            return findTabByPosition(position)?.key?.hashCode()?.toLong() ?: position.toLong()
        }

        /**
         * Throws when no tab has this position or its provider gives no fragment.
         */
        override fun getItem(position: Int): Fragment {
            val key = findTabByPosition(position)
            val fragment = key?.value?.fragment
            fragment?.let {
                return it
            }

            throw IllegalStateException("Wrong fragment position. Current fragments: $tabs")
        }

        /**
         * Order is Home, Assistant, Submit if mobile submission is allowed, then Menu. With
         * Submit, positions run 0 to 3 and pageCount is 4; without it, Menu gets 2 and pageCount
         * is 3.
         */
        fun buildTabs() {
            val tabs = LinkedHashMap<String, TabEntry?>()
            var position = 0

            addTab(tabs, TAB_HOME, R.drawable.nav_tab_feed_indicator_selector, R.string.tab_home, position++)

            // Add assistant icon
            // Check feature flag: pick the icon based on it

            val bottomIcon = if(featureFlagCacheManager.isAssistantIconToCompassEnabled()){
                R.drawable.nav_tab_assistant_indicator_selector_compas
            }else{
                R.drawable.nav_tab_assistant_indicator_selector
            }

            addTab(tabs, TAB_Assistant, bottomIcon, R.string.tab_assistant, position++)

            if (programDataCacheManager.isMobileSubmissionAllowed()) {
                addTab(tabs, TAB_SUBMIT, R.drawable.nav_tab_post_indicator_selector, R.string.tab_submit, position++)
            }
            addTab(tabs, TAB_MENU, R.drawable.nav_tab_menu_indicator_selector, R.string.tab_menu, position++)

            // Map and count are published together, after all tabs are added.
            this.tabs = tabs
            pageCount = position
        }

        fun indexOfTab(type: String): Int {
            var index = 0
            for (entry in tabs.entries) {
                if (StringUtils.equals(entry.key, type)) {
                    return index
                }
                index++
            }
            // Returns -1 when the key is absent. updateBadge() skips the badge in that case.
            return -1
        }

        /**
         * Matches the position stored in each entry, not the iteration index.
         */
        fun findTabByPosition(position: Int): Map.Entry<String, TabEntry?>? {
            for (entry in tabs.entries) {
                val value = entry.value
                if (value != null && value.getPosition() == position) {
                    return entry
                }
            }
            return null
        }

        fun getTabs(): LinkedHashMap<String, TabEntry?> {
            return tabs
        }
    }

    /**
     * The Assistant tab and unmatched positions give an empty string.
     */
    val analyticsName: String
        get() {
            val entry = pagerAdapter.findTabByPosition(bottomNavigation.currentItem)
            if (entry != null) {
                when (entry.key) {
                    TAB_MENU -> return "MENU"
                    TAB_SUBMIT -> return "SUBMIT"
                    TAB_HOME -> return "HOME"
                }
            }
            return ""
        }

    init {
        // Injection comes first because the adapter built next reads both injected managers.
        WeldaTraApplication.entryPointFromApp().injectBottomNavigation(this)
        pagerAdapter = TabPagerAdapter(fm)
        fragmentManager = fm
        elevation = bottomNavigation.elevation

        activity.lifecycle.addObserver(this)

        // Four off-screen pages per side keep every other tab alive, since buildTabs adds at most
        // four tabs.
        viewPager.offscreenPageLimit = 4
        viewPager.adapter = pagerAdapter
        setupTabs()
    }

    /**
     * Blocks only without full access, and only keys other than Home, Menu and Assistant; Submit
     * also shows a toast worded for guest or registering mode.
     */
    fun shouldBlockTab(key: String): Boolean {
        if (!ProgramUtil.hasFullAccess(activity) && !StringUtils.equals(key, TAB_HOME) &&
            !StringUtils.equals(key, TAB_MENU) && !StringUtils.equals(key, TAB_Assistant)
        ) {
            val guestMode = ProgramUtil.isGuestMode(activity)
            if (StringUtils.equals(key, TAB_SUBMIT)) {
                val resId =
                    if (guestMode) R.string.guest_mode_submit_tab else R.string.registering_mode_submit_tab
                ToastUtil.show(activity, resId, Toast.LENGTH_LONG)
            }
            return true
        }
        return false
    }

    fun updateBehaviorTranslation(key: String) {
        // Hide-on-scroll translation is enabled on Home only.
        bottomNavigation.setBehaviorTranslationEnabled(StringUtils.equals(key, TAB_HOME))
    }

    /**
     * A key outside the four constants tracks no event.
     */
    fun trackTabTap(key: String, previousKey: String?) {
        val builder = AnalyticsEventTracker.builder()
        if (!previousKey.isNullOrBlank()) {
            builder.put("location", previousKey)
        }
        when (key) {
            TAB_HOME -> builder.track("ADV:HomeTab:tap")
            TAB_MENU -> builder.track("ADV:MenuTab:tap")
            TAB_SUBMIT -> builder.track("ADV:Submit:tap")
            TAB_Assistant -> builder.track("ADV:AssistantTab:tap")
        }
    }

    fun resetTabBar() {
        bottomNavigation.restoreBottomNavigation()
    }

    /**
     * Saves the key rather than the index, so the tab can still be found if positions change.
     */
    fun saveState(outState: Bundle) {
        val entry = pagerAdapter.findTabByPosition(viewPager.currentItem)
        if (entry != null) {
            outState.putString("selected_tab", entry.key)
        }
    }

    /**
     * Changes the bar only when the key exists and its stored position is not already current; the
     * map index is then used as the bar index.
     */
    fun restoreSelectedTab(selectedTab: String) {
        if (StringUtils.isEmpty(selectedTab)) {
            return
        }
        val entry1 = pagerAdapter.getTabs()[selectedTab]
        val entryIndex = entry1?.getPosition() ?: -1
        val index = pagerAdapter.indexOfTab(selectedTab)

        if (index >= 0 && bottomNavigation.currentItem != entryIndex) {
            bottomNavigation.currentItem = index
        }
    }

    /**
     * Refills the bar from the map in insertion order, keeping bar indexes aligned with pager
     * positions, and reinstalls the selection listener and colours.
     */
    fun setupTabs() {
        bottomNavigation.removeAllItems()

        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_HIDE)

        val items = ArrayList<AHBottomNavigationItem>()

        for ((_, value) in pagerAdapter.getTabs()) {
            if (value != null) {
                val item = AHBottomNavigationItem(
                    value.getTitleRes(),
                    value.getIconRes(),
                    0
                )
                items.add(item)
            }
        }
        bottomNavigation.addItems(items)

        // Item views exist only after layout, so accessibility data is set on the next layout
        // pass; the listener removes itself and runs once per setupTabs call.
        bottomNavigation.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                bottomNavigation.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                for (i in 0 until items.size) {
                    val bottomNavView = bottomNavigation.getViewAtPosition(i) ?: continue
                    bottomNavView.isFocusable = true
                    bottomNavView.contentDescription = items[i].getTitle(activity)
                    bottomNavView.tag = items[i].getTitle(activity)
                    bottomNavView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                }
            }
        })

        // Returning false refuses the selection, for an unknown index or a blocked tab.
        bottomNavigation.setOnTabSelectedListener { position, wasSelected ->
            val selectedItem = pagerAdapter.getTabAt(position) ?: return@setOnTabSelectedListener false
            val key = selectedItem.key
            if (shouldBlockTab(key)) {
                return@setOnTabSelectedListener false
            }
            if (!wasSelected) {
                updateBehaviorTranslation(selectedItem.key)
            }
            if (StringUtils.equals(key, TAB_Assistant)) {
                // The Assistant tab shows the bar flat; other tabs get the saved elevation back.
                ViewCompat.setElevation(bottomNavigation, 0f)
            } else {
                ViewCompat.setElevation(bottomNavigation, elevation)
            }

            // Read before the pager moves, so it names the tab being left.
            val previousEntry = pagerAdapter.getTabAt(viewPager.currentItem)
            val other = selectedItem.value
            if (other != null) {
                // Scrolls smoothly only with full access.
                viewPager.setCurrentItem(other.getPosition(), ProgramUtil.hasFullAccess(activity))
            }
            trackTabTap(selectedItem.key, previousEntry?.key)
            val newTab = selectedItem.value

            if (wasSelected) {
                newTab?.notifySelectionChanged(1)
            } else {
                newTab?.notifySelectionChanged(0)
                UIUtil.hideKeyboardFromActivity(activity)
            }

            // Reselecting the same tab sends only code 1, to that tab.
            if (currentTab != null && currentTab !== newTab) {
                currentTab!!.notifySelectionChanged(2)
            }
            currentTab = newTab
            true
        }

        applyTheme()
    }

    /**
     * Stops the activity's lifecycle from holding this manager after destruction.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroy() {
        activity.lifecycle.removeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onActivityPause() {
        // Events posted between pause and resume are not received here.
        EventBus.getDefault().unregister(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onActivityResume() {
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(counterUpdateEvent: BottomNavCounterUpdateEvent) {
        updateBadge(counterUpdateEvent.tabType, counterUpdateEvent.count)
    }

    fun setTabBarVisible(visible: Boolean) {
        if (visible) {
            bottomNavigation.restoreBottomNavigation(true)
        } else {
            bottomNavigation.hideBottomNavigation(true)
        }
    }

    /**
     * A count of zero or less gives a notification without text, which clears the badge. Counts
     * above 99 show the bottombar_count_99 string, e.g. 150 shows that string and 7 shows "7".
     */
    fun updateBadge(key: String, count: Int) {

        val builder = AHNotification.Builder()

        if (count > 0) {
            builder.setText(if (count > 99) activity.getString(R.string.bottombar_count_99) else count.toString())
                .setBackgroundColor(CacheFileUtil.getAccentColor(activity))
                .setTextColor(ContextCompat.getColor(activity, R.color.white))
                .build()
        }
        val notification = builder.build()
        // Unknown keys are ignored, e.g. Submit when the tab set has no Submit tab.
        val index = pagerAdapter.indexOfTab(key)
        if (index < 0) {
            return
        }
        bottomNavigation.setNotification(notification, index)
    }

    /**
     * Always clears the Assistant badge and refreshes the bar. A new adapter is built only when
     * the submission permission and the presence of the Submit tab disagree; its map starts empty,
     * so every TabEntry and controller is created anew.
     */
    fun rebuildTabs() {

        // clear the assistant tab badge
        updateBadge(TAB_Assistant, 0)

        if (programDataCacheManager.isMobileSubmissionAllowed() != pagerAdapter.getTabs().containsKey(TAB_SUBMIT)) {
            pagerAdapter = TabPagerAdapter(fragmentManager)
            viewPager.adapter = pagerAdapter
        }

        setupTabs()
    }

    fun applyTheme(){
        bottomNavigation.setAccentColor(CacheFileUtil.getAccentColor(activity))
        bottomNavigation.setInactiveColor(
            ContextCompat.getColor(activity, R.color.bottom_nav_inactive_color)
        )
        bottomNavigation.setDefaultBackgroundResource(R.color.default_bg_color)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProgramDataUpdatedEvent) {
        // Acts only on a program change whose submission permission disagrees with the current tab
        // set; otherwise the bar is left untouched.
        if (event.isProgramChanged) {
            val reopen =
                programDataCacheManager.isMobileSubmissionAllowed() != pagerAdapter.getTabs().containsKey(TAB_SUBMIT)
            if (reopen) {
                pagerAdapter = TabPagerAdapter(fragmentManager)
                viewPager.adapter = pagerAdapter

                EventBus.getDefault().post(ProgramMembershipDataChanged(false))

                setupTabs()
            }
        }
    }

    /**
     * With no thread mode, EventBus delivers on the posting thread, unlike the two MAIN handlers
     * above.
     */
    @Subscribe
    fun onEvent(event: UpdateFeedEvent) {
        resetTabBar()
    }

    /**
     * Keys of the tab map, also saved under selected_tab and sent as the analytics location.
     */
    companion object {
        const val TAB_HOME = "feed"
        const val TAB_SUBMIT = "create_article"
        const val TAB_MENU = "menu"
        const val TAB_Assistant = "assistant"
    }
}
