/*
 * Hosts the assistant landing screen: a header with title and avatar, a search bar and a tabbed
 * pager whose pages are built from the cards the view model publishes. onViewCreated wires the
 * view model's card and error streams, the app bar fade and the EventBus subscription, then
 * updateGuestMode picks between a guest prompt and fetching the bootstrap. Each non-empty card
 * list that arrives while SessionHelper.isOffline() is true rebuilds the pager in setupPager.
 * setupPager picks tabs from TAB_ICONS by which labels the cards carry, then replays any sticky
 * AssistantEvent. Child pages report back through the InboxHost callbacks for titles, badges and
 * state, which drive analytics, badge drawing and app bar expansion.
 */
package app.fragment

import app.analytics.AnalyticsEventTracker
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import cards.AssistantLandingState
import app.ui.login2.AvatarColors
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.weldatra.advodroid.AppConstants
import com.weldatra.advodroid.assistantredisign.landing.AssistantLandingViewModel
import com.weldatra.advodroid.assistantredux.AssistantCommand as AssistantActionType
import com.weldatra.advodroid.assistantredux.AssistantItemType
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.deeplinking.DeeplinkHandler
import com.weldatra.advodroid.events.AssistantEvent
import com.weldatra.advodroid.events.ProgramMembershipDataChanged
import com.weldatra.advodroid.events.SwitchProgramUpdateUIEvent
import com.weldatra.advodroid.util.ProfileUtils
import com.weldatra.advodroid.util.ui.UIUtil
import com.weldatra.dig.android.googleplay.R
import dagger.MembersInjector
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.internal.GeneratedComponentManager
import databinding.AssistantLandingFragmentBinding
import deeplink.DeepLinkPaths
import routing.DeepLinkRequestFactory
import app.hilt.generated.AssistantExploreFragment
import assistant.di.AssistantInboxFragment
import logging.Logger
import navigation.BottomNavListener
import app.assistant2.AssistantNotificationsFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.injection.CacheFileUtil
import app.injection.ProgramStatePreferences
import program.ProgramUtil
import com.weldatra.advodroid.util.SessionHelper
import views.ViewSpacing
import javax.inject.Inject

/**
 * Assistant landing page fragment.
 */
@AndroidEntryPoint
class AssistantLandingFragment : Fragment(), BottomNavListener,
  InboxHost {
  /**
   * Set in onCreateView and read everywhere through null checks, so callbacks that arrive before
   * the view exists become no-ops.
   */
  private var binding: AssistantLandingFragmentBinding? = null

  /**
   * Filled by the injection in onAttach, so it is usable only after attach; onSearchClick reads
   * action endpoints from it.
   */
  @Inject lateinit var mCacheManager: CacheManager

  /**
   * Created in onViewCreated; until then, view-model calls made from event handlers are skipped.
   */
  private var viewModel: AssistantLandingViewModel? = null

  /** Its fields come from the app's component, which its screen holds. */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    @Suppress("UNCHECKED_CAST")
    ((requireActivity() as GeneratedComponentManager<*>).generatedComponent() as MembersInjector<Any>).injectMembers(this)
  }

  /** Its view model is a Hilt one: the screen's factory makes it from the app's component. */
  override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
    requireActivity().defaultViewModelProviderFactory
  /**
   * Made by the first setupPager call and reused afterwards, with its fragments cleared before
   * each rebuild.
   */
  private var pagerAdapter: SelectableFragmentAdapter? = null
  /**
   * True only while bottom navigation has this screen at position 0; load analytics are sent only
   * then.
   */
  private var selected = false
  /**
   * Last position reported by onFragmentStateChanged, -1 until a child page reports.
   */
  private var currentTab = -1
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = DataBindingUtil.inflate(
      inflater,
      R.layout.assistant_landing_fragment, container,
      false
    )
    return binding?.root
  }

  override fun onDestroyView() {
    // Pairs with the register call at the end of onViewCreated, so events stop reaching a fragment
    // whose view is gone.
    EventBus.getDefault().unregister(this)
    super.onDestroyView()
  }

  /**
   * Resets the screen for a new program: multiState goes to state 3, the cards are cleared and
   * guest mode is re-evaluated, which fetches the bootstrap again unless the guest prompt is
   * shown.
   */
  @Subscribe
  fun onEvent(event: SwitchProgramUpdateUIEvent?) {
    binding?.multiState?.setViewState(3)
    viewModel?.clearCards()
    updateGuestMode()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // Saved under "current_tab" and written back to the pager in onViewCreated.
    val currentTab = binding?.viewPager?.currentItem
    if (currentTab != null) {
      outState.putInt("current_tab", currentTab)
    }
    super.onSaveInstanceState(outState)
  }

  override fun onSelectionChanged(position: Int) {
    selected = position == 0
    // Leaving the screen only records the flag; the rest runs when this screen becomes selected.
    if (!selected || activity == null) {
      return
    }
    val binding = binding ?: return
    binding.setOffline(SessionHelper.isOffline())
    // Only a last reported position of 0 sends a load event here; after a child reports position
    // 2, reselecting the screen tracks nothing.
    if (currentTab == 0) {
      if (pagerAdapter != null) {
        val assistantFragment =
          pagerAdapter!!.getItem(binding.viewPager.currentItem)
        trackFragmentLoad(assistantFragment)
      }
    }
  }

  override fun applyTitle(title: String) {
    val binding = binding ?: return
    binding.title = title
    // The avatar URL comes from stored preferences, not from the title argument.
    binding.setAvatarImageUrl(ProgramStatePreferences.assistantAvatarImageUrl)
  }

  override fun asFragment(): Fragment {
    return this
  }

  override fun onBadgeCountChanged(
    badgeCount: Int,
    assistantFragment: Fragment
  ) {
    // getItemPosition maps the reporting child to its tab, so a count of 0 removes the badge and
    // any positive count shows it.
    if (pagerAdapter != null) {
      val position = pagerAdapter!!.getItemPosition(assistantFragment)
      setBadgeVisible(position, badgeCount > 0)
    }
  }

  override fun onFragmentStateChanged(
    position: Int,
    fragment: Fragment
  ) {
    val binding = binding ?: return
    val adapter = pagerAdapter ?: return
    // A child reporting position 2 while its page is the selected tab forces the app bar fully
    // open.
    if (position == 2 && adapter.getItemPosition(fragment) == binding.tabLayout
        .selectedTabPosition
    ) {
      binding.appBarLayout.setExpanded(true)
    }
    currentTab = position

    // Load analytics fire only for positions 0 and 2, only for the page currently shown, and only
    // while this screen is selected.
    if (selected) {
      if (position == 0 || position == 2) {
        if (adapter.getItemPosition(fragment) == binding.viewPager.currentItem) {
          trackFragmentLoad(fragment)
        }
      }
    }
  }

  /**
   * When SessionHelper.isOffline() is true, the content scrolls under the app bar and the
   * bootstrap is fetched if updateOnline is set. Otherwise the guest empty state is shown and the
   * method returns before fetching. With no binding it falls straight through to the fetch.
   */
  private fun updateGuestMode(updateOnline: Boolean = true) {
    val binding = binding
    if (binding != null) {
      binding.setOffline(SessionHelper.isOffline())
      if (SessionHelper.isOffline()) {
        val params = binding.contentContainer.layoutParams as CoordinatorLayout.LayoutParams
        // ScrollingViewBehavior lays the content out below the app bar and scrolls it with the
        // bar; the guest branch removes the behavior.
        params.behavior = AppBarLayout.ScrollingViewBehavior()
        binding.contentContainer.requestLayout()
      } else {
        val landingHeaderView = binding.multiState
        // ProgramUtil.isGuest picks both the button text and its target: guests get "join now" and
        // the login start screen, other members get "complete registration" and the feed start
        // screen.
        ProfileUtils.showEmptyState(
          landingHeaderView,
          R.string.assistant_guest_langing,
          R.string.assistant_guest_langing_secondary,
          R.drawable.assistant_landing_guestmode,
          if (ProgramUtil.isGuest(requireContext())) {
            requireContext().getString(R.string.join_now)
          } else {
            requireContext().getString(R.string.complete_registration)
          },
          if (ProgramUtil.isGuest(requireContext())) AppConstants.StartScreen.LOGIN else AppConstants.StartScreen.MY_FEED
        )
        val params = binding.contentContainer.layoutParams as CoordinatorLayout.LayoutParams
        params.behavior = null
        binding.contentContainer.requestLayout()
        // Guest mode shows the empty state only, nothing is fetched
        return
      }
    }
    // False when the view is restored from saved state, so a recreated view does not refetch.
    if (updateOnline) {
      viewModel?.fetchBootstrap()
    }
  }

  private fun setupAppBarListener() {
    val appBar = binding?.appBarLayout
    if (appBar != null) {
      // verticalOffset runs from 0 down to minus totalScrollRange; with a range of 200 and an
      // offset of -50 the header alpha is 1 - 0.25 = 0.75, reaching 0 when fully collapsed.
      appBar.addOnOffsetChangedListener(
        AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, verticalOffset: Int ->
          // Fade the header out while the app bar collapses
          binding?.headerLayout?.alpha =
            1.0f - Math.abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange)
        }
      )
    }
  }

  private fun bindViewModel() {
    val viewModel = viewModel
    if (viewModel != null) {
      // Observers are tied to viewLifecycleOwner, so they stop with the view and are added again
      // for the next one.
      viewModel.cardLiveData.observe(
        viewLifecycleOwner
      ) { items ->
        showItems(
          items
        )
      }
      // An error switches multiState to state 1 and logs; cards already shown are left in place.
      viewModel.errorLiveData.observe(
        viewLifecycleOwner
      ) { throwable: Throwable? ->
        binding?.multiState?.setViewState(1)
        Logger.error(throwable)
      }
    }
    val binding = binding
    if (binding != null) {
      val topMargin = resources.getDimensionPixelSize(R.dimen.half_padding)
      // Gives the search bar a top margin of the half-padding dimension.
      ViewSpacing.setTopMargin(binding.searchBar.root, topMargin)
      binding.searchBar.root.setOnClickListener(
        View.OnClickListener {
          onSearchClick()
        }
      )
    }
  }

  private fun onSearchClick() {
    // Navigation happens only when the assistant cache holds a non-blank endpoint for the search
    // action, while the tap is tracked either way.
    val url = mCacheManager.assistantDataCacheManager.getActionEndpoint(
      AssistantActionType.SEARCH
        .type
    )
    if (!url.isNullOrBlank()) {
      val deeplinkIntent = DeeplinkHandler.createUntrackedIntent(requireActivity())
      val params: MutableMap<String, String> = HashMap()
      // The deeplink carries category=assistant as a path parameter built by
      // DeepLinkRequestFactory.
      params["category"] = "assistant"
      deeplinkIntent.data =
        Uri.parse(DeepLinkRequestFactory.buildPathPattern(DeepLinkPaths.Path.SEARCH, params))
      startActivity(deeplinkIntent)
    }
    AnalyticsEventTracker.track("ADV:AssistantSearch:tap")
  }

  /**
   * Returns the value of the first item whose type matches, or null when none does, so later
   * duplicates are ignored.
   */
  private fun findTabText(
    type: AssistantItemType,
    items: List<AssistantLandingState<*>>
  ): String? {
    for (i in items) {
      if (i.type == type) {
        return i.value
      }
    }
    return null
  }

  private fun updateBottomBar(items: List<AssistantLandingState<*>>) {
    val promptText = findTabText(AssistantItemType.SERVICES, items)
    // A non-blank services label shows the search bar and pads the bottom of multiState by the
    // bottom bar height; without it the bar is gone and the padding returns to 0.
    if (!promptText.isNullOrBlank()) {
      val binding = binding ?: return
      binding.setCommandPromptLabel(ProgramStatePreferences.assistantCommandPromptLabel)
      binding.multiState.setPadding(
        0,
        0,
        0,
        resources.getDimensionPixelSize(R.dimen.bottom_bar_height)
      )
      binding.searchBar.root.visibility = View.VISIBLE
    } else {
      val binding = binding ?: return
      binding.multiState.setPadding(0, 0, 0, 0)
      binding.searchBar.root.visibility = View.GONE
    }
  }

  private fun showItems(items: List<AssistantLandingState<*>>) {
    // A guest's or registering member's page keeps the prompt that updateGuestMode showed: the
    // view model fetches the bootstrap for every member.
    if (!SessionHelper.isOffline()) return
    // An empty list leaves the current view state and pager untouched.
    if (items.isNotEmpty()) {
      binding?.multiState?.setViewState(0)
      setupPager(items)
      updateBottomBar(items)
    }
  }

  private fun setupTabs(tabs: List<Int>) {
    val binding = binding ?: return
    // setupWithViewPager creates tabs from the adapter's pages, so icons and listeners are applied
    // afterwards by index.
    binding.tabLayout.setupWithViewPager(binding.viewPager)
    val tintColor = CacheFileUtil.getThemeColor(context)
    val iconColor = AvatarColors.createColorStateList(
      tintColor,
      tintColor,
      resources.getColor(R.color.grey)
    )
    binding.tabLayout.tabIconTint = iconColor
    binding.tabLayout.setUnboundedRipple(true)
    binding.tabLayout.tabRippleColor = iconColor
    // tabs holds only the icons that were added, so each title is looked up by the icon's
    // position in TAB_ICONS.
    for (i in tabs.indices) {
      // With no services label, tabs is [inbox, notification]; tab 1 gets the notification icon,
      // and TAB_ICONS.indexOf gives 2, so its description is the notification title.
      binding.tabLayout.getTabAt(i)
        ?.setIcon(tabs[i])?.view?.run {
          contentDescription = getString(TAB_TITLES[TAB_ICONS.indexOf(tabs[i])])
          importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
          val params = layoutParams as ViewGroup.MarginLayoutParams
          // Both margins are 20 pixels, set directly on the tab view's layout params.
          params.rightMargin = 20
          params.leftMargin = 20
        }
    }
    // Keeps the pager in step with tab clicks and tells the adapter which page gained or lost
    // selection.
    binding.tabLayout.addOnTabSelectedListener(
      object : TabLayout.ViewPagerOnTabSelectedListener(binding.viewPager) {
        override fun onTabSelected(tab: TabLayout.Tab) {
          super.onTabSelected(tab)
          pagerAdapter?.setFragmentSelected(tab.position, true)
        }
        override fun onTabUnselected(tab: TabLayout.Tab) {
          super.onTabUnselected(tab)
          pagerAdapter?.setFragmentSelected(tab.position, false)
        }
      }
    )
  }

  private fun setupPager(items: List<AssistantLandingState<*>>) {
    val tabs: MutableList<Int> = ArrayList()
    // The adapter is kept but emptied, so every rebuild re-adds all pages from scratch.
    if (pagerAdapter == null) {
      pagerAdapter = SelectableFragmentAdapter(childFragmentManager)
    } else {
      pagerAdapter!!.clearFragments()
    }
    // Pages follow TAB_ICONS order. Inbox is always added, explore only with a non-blank services
    // label (passing the quick-actions label, possibly null), and notifications only with a
    // non-blank notification label. Cards with only a notification label give two pages: inbox,
    // then notifications.
    for (icon in TAB_ICONS) {
      when (icon) {
        R.drawable.assistant_tab_explore_icon_with_badge -> {
          val exploreLabel =
            findTabText(AssistantItemType.SERVICES, items)
          if (exploreLabel.isNullOrBlank()) {
            continue
          }
          val commandPromptLabel =
            findTabText(AssistantItemType.QUICK_ACTIONS, items)
          tabs.add(icon)
          pagerAdapter?.addFragment(
            AssistantExploreFragment.newInstance(
              exploreLabel,
              commandPromptLabel
            )
          )
        }
        R.drawable.assistant_tab_inbox_icon_with_badge -> {
          tabs.add(icon)
          pagerAdapter?.addFragment(AssistantInboxFragment())
        }
        R.drawable.assistant_tab_notification_icon_with_badge -> {
          val notificationLabel =
            findTabText(
              AssistantItemType.NOTIFICATION, items
            )
          if (notificationLabel.isNullOrBlank()) {
            continue
          }
          tabs.add(icon)
          pagerAdapter?.addFragment(
            AssistantNotificationsFragment.newInstance(
              notificationLabel
            )
          )
        }
      }
    }
    pagerAdapter?.notifyDataSetChanged()
    val binding = binding ?: return
    binding.viewPager.adapter = pagerAdapter
    binding.viewPager.adapter?.notifyDataSetChanged()
    // With at most three pages, a limit of 3 keeps every page alive while switching tabs.
    binding.viewPager.offscreenPageLimit = 3
    setupTabs(tabs)
    // A navigation event posted before the pager had an adapter was left sticky by onEvent and is
    // applied now.
    EventBus.getDefault().getStickyEvent(AssistantEvent::class.java)?.let {
      @Suppress("UNCHECKED_CAST")
      onEvent(it as AssistantEvent<String>)
    }
  }

  /**
   * Other or null fragments send nothing.
   */
  private fun trackFragmentLoad(fragment: Fragment?) {
    when (fragment) {
      is AssistantExploreFragment -> {
        AnalyticsEventTracker.track("ADV:AssistantExplore:load")
      }
      is AssistantInboxFragment -> {
        AnalyticsEventTracker.track("ADV:AssistantInbox:load")
      }
      is AssistantNotificationsFragment -> {
        AnalyticsEventTracker.track("ADV:NotificationsHistory:load")
      }
    }
  }

  @SuppressLint("RestrictedApi")
  private fun setBadgeVisible(
    itemIndex: Int,
    visible: Boolean
  ) {
    // An index outside the tab range gives no tab, and nothing changes.
    val tabItem = binding?.tabLayout?.getTabAt(itemIndex)
    tabItem?.let {
      if (visible) {
        // The badge's offsets come from dimension resources passed through UIUtil.dpToPx, and its
        // color is the same theme color used for tab icons.
        val badgeDrawable = tabItem.orCreateBadge
        context?.let {
          badgeDrawable?.run {
            it.resources?.run {
              val verticalOffset =
                getDimension(R.dimen.assistant_tab_vertical_offset)
              setVerticalOffset(
                UIUtil.dpToPx(verticalOffset, context!!)
              )
              val horizontalOffset =
                getDimension(R.dimen.assistant_tab_horizontal_offset)
              setHorizontalOffset(
                UIUtil.dpToPx(
                  horizontalOffset, context!!
                )
              )
              backgroundColor = CacheFileUtil.getThemeColor(context)
            }
          }
        }
        badgeDrawable?.setVisible(true)
      } else {
        tabItem.removeBadge()
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Scoped to this fragment but built by the activity's default factory, through
    // getDefaultViewModelProviderFactory.
    viewModel = ViewModelProvider(this).get(
      AssistantLandingViewModel::class.java
    )
    setupAppBarListener()
    bindViewModel()
    // bindViewModel runs first, so the observers exist before any fetch starts.
    updateGuestMode(savedInstanceState == null)
    if (savedInstanceState != null) {
      val savedTab = savedInstanceState.getInt("current_tab")
      // Restores the page index stored by onSaveInstanceState.
      binding?.viewPager?.currentItem = savedTab
    }
    // Registered last, once the view and view model exist; a sticky AssistantEvent may be
    // delivered here and stays sticky if the pager has no adapter yet.
    EventBus.getDefault().register(this)
    AnalyticsEventTracker.trackEvent("ADV:AssistantTab:load")
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: ProgramMembershipDataChanged) {
    // Only an actual membership change re-runs guest mode and the fetch.
    if (event.hasChanged()) {
      updateGuestMode()
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  fun onEvent(event: AssistantEvent<String>) {
    // Until the pager has its pages the event stays sticky; setupPager hands it on again.
    if (event.type == AssistantEvent.Type.NAVIGATION && binding?.viewPager?.adapter != null) {
      EventBus.getDefault().removeStickyEvent(event)
      val index = event.data
      if (!index.isNullOrBlank()) {
        val adapter = pagerAdapter
        if (adapter != null) {
          // event.data holds the page index as text: with three pages, "2" selects the last page,
          // while "3" is ignored though the event is already removed.
          val newIndex = index.toInt()
          if (newIndex < adapter.getCount()) {
            binding?.viewPager?.currentItem = newIndex
          }
        }
      }
    }
  }

  companion object {
    /**
     * Fixes page order and is searched to index TAB_TITLES, so both arrays must keep the same
     * length and order.
     */
    private val TAB_ICONS = intArrayOf(
      R.drawable.assistant_tab_inbox_icon_with_badge,
      R.drawable.assistant_tab_explore_icon_with_badge,
      R.drawable.assistant_tab_notification_icon_with_badge
    )

    private val TAB_TITLES = intArrayOf(
      R.string.assistant_tab_inbox,
      R.string.assistant_tab_explore,
      R.string.assistant_tab_notification
    )
    fun newInstance(): AssistantLandingFragment {
      return AssistantLandingFragment()
    }
  }
}
