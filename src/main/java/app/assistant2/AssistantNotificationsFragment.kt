/*
 * Shows a paged list of assistant notifications loaded from an endpoint passed in the fragment's
 * arguments. onCreate resolves the host, view model, action handler and endpoint. onViewCreated
 * builds the list, observes the view model and registers for EventBus events, but only when the
 * endpoint is non-blank. The view model's pageState value acts as the unread count: counter events
 * set it, dismiss events and clear-all reset it to zero, and every change is passed to the host as
 * a badge count. setLoading works as a visibility signal: becoming visible while resumed refreshes
 * the list and clears any unread notifications.
 */
package app.assistant2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.BindableItemAdapter
import app.analytics.AnalyticsEventTracker
import app.assistant3.AssistantUserActionsHandler
import app.assistant3.BindableItemBinder
import app.databinding2.AssistantNotificationsFragmentBinding
import app.fragment.InboxHost
import app.assistant.model.ApiResponse
import app.analytics.AnalyticsTracker
import com.weldatra.advodroid.AppConstants
import com.weldatra.advodroid.assistantredisign.notifications.AssistantNotificationsViewModel
import com.weldatra.advodroid.assistantredux.AssistantCommand
import com.weldatra.advodroid.assistantredux.ImpressionTracker
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.customviews.SCMultiStateView
import com.weldatra.advodroid.events.AssistantEvent
import com.weldatra.advodroid.events.NotificationCounterUpdateEvent
import com.weldatra.advodroid.util.ui.DialogUtil
import com.weldatra.dig.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint
import fragments.LoadingListener
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class AssistantNotificationsFragment : BaseFragment(), AssistantUserActionsHandler.ActionListener,
    LoadingListener {

    @Inject
    lateinit var mCacheManager: CacheManager
    /**
     * Set in onCreateView and read only through safe calls, so callbacks that arrive without a
     * view do nothing.
     */
    private var binding: AssistantNotificationsFragmentBinding? = null
    lateinit var mActionHandler: AssistantUserActionsHandler
    private var endpoint: String? = null
    private var parentListener: InboxHost? = null
    /**
     * Holds the last value passed to setLoading, so a change from hidden to visible can be
     * detected.
     */
    private var isUserVisible: Boolean = false
    /**
     * Created only when a non-blank endpoint exists; otherwise it stays null and is passed to
     * trackImpression as null.
     */
    private var impressionTracker: ImpressionTracker<List<Int>>? = null
    private var viewModel: AssistantNotificationsViewModel? = null
    private val disposables = CompositeDisposable()
    private val adapter: BindableItemAdapter<ApiResponse<*>> = BindableItemAdapter()

    companion object {

        // Stores the endpoint under the "endpoint" key, which onCreate reads back.
        fun newInstance(contentEndpoint: String): AssistantNotificationsFragment {
            val fragment = AssistantNotificationsFragment()
            val args = Bundle()
            args.putString("endpoint", contentEndpoint)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onLinkSelected(cardId: String) {
        viewModel?.loadContent(cardId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host is kept only if the parent fragment implements InboxHost; otherwise state and
        // badge callbacks are skipped.
        if (parentFragment is InboxHost) {
            parentListener = parentFragment as InboxHost
        }
        viewModel = ViewModelProvider(this).get(AssistantNotificationsViewModel::class.java)
        mActionHandler = AssistantUserActionsHandler(activity, this, AppConstants.EventSource.COMMON.name)
        endpoint = arguments?.getString("endpoint")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate<AssistantNotificationsFragmentBinding>(
            inflater,
            R.layout.assistant_notifications_fragment,
            container,
            false,
        )
        return binding?.root
    }

    override fun onDestroyView() {
        viewModel?.refresh()
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Suppress("UNUSED")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AssistantEvent<Boolean>) {
        val type = event.type
        // Only a dismiss event whose value is true resets the unread count; the pageState observer
        // then reports a badge of 0 to the host.
        if (type == AssistantEvent.Type.NOTIFICATION_DISMISS && event.value) {
            viewModel?.pageState?.value = 0
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The local copy lets the mutable property be smart-cast after the blank check.
        val endpoint = endpoint
        if (!endpoint.isNullOrBlank()) {
            setupList()
            viewModel?.setDataEndpoint(endpoint)
            impressionTracker = ImpressionTracker(activity, "assistant")
            observeNotifications()
            EventBus.getDefault().register(this)
        } else {
            // No endpoint to load from
            binding?.multiStateView?.viewState = 1
        }
    }

    private fun setupList() {
        val layoutManager = LinearLayoutManager(requireContext())
        binding?.run {
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            swipeRefresh.setOnRefreshListener { refresh() }
            // Binding variable id of the loading state
            setVariable(103, viewModel?.loading)
            // Passes every multi-state view change to the host together with this fragment, so the
            // host can tell which child changed.
            multiStateView.setStateChangedListener(object : SCMultiStateView.StateChangedListener {
                override fun onStateChanged(viewState: Int) {
                    parentListener?.onFragmentStateChanged(
                        viewState,
                        this@AssistantNotificationsFragment,
                    )
                }
            })
        }
        adapter.setItemBinder(object : BindableItemBinder<ApiResponse<*>> {
            override fun bindItem(binding: ViewDataBinding?, position: Int, item: ApiResponse<*>) {
                // With a null binding the item gets neither the action handler nor impression
                // tracking.
                if (null != binding) {
                    // Binding variable id of the action handler
                    binding.setVariable(1, mActionHandler)
                    AnalyticsTracker.trackImpression(
                        item,
                        binding.root,
                        "assistant",
                        position,
                        impressionTracker,
                    )
                }
            }
        })

        viewModel?.run {
            // Network state values are applied directly as the multi-state view's state.
            networkState.observe(viewLifecycleOwner) {
                updateViewState(it)
            }
            pageState.observe(viewLifecycleOwner) {
                parentListener?.onBadgeCountChanged(it, this@AssistantNotificationsFragment)
            }
            // Each snackbar event stops the refresh spinner and shows the pair's first and second
            // values. It needs a view with id body in the activity, or the !! throws.
            snackbarState.observe(viewLifecycleOwner) {
                binding?.swipeRefresh?.isRefreshing = false
                DialogUtil.showSnackbar(
                    requireActivity().findViewById<View>(R.id.body)!!,
                    it.first,
                    it.second,
                )
            }
        }
    }

    private fun observeNotifications() {
        viewModel?.pagedList?.run {
            // Earlier observers are removed first, because refresh calls this again and would
            // otherwise add a second observer to the same LiveData.
            removeObservers(viewLifecycleOwner)
            observe(viewLifecycleOwner) {
                adapter.submitList(it)
                binding?.swipeRefresh?.run {
                    isRefreshing = false
                }
            }
        }
    }

    private fun refresh() {
        // If retry() returns true, more data is fetched. If it returns false, or null because
        // there is no view model, the endpoint is set again and the list observer re-attached. The
        // analytics event is tracked in every case.
        when (viewModel?.retry()) {
            true -> viewModel?.fetchMore()
            else -> {
                val endpoint = endpoint
                if (endpoint != null) {
                    viewModel?.setDataEndpoint(endpoint)
                    observeNotifications()
                }
            }
        }
        AnalyticsEventTracker.track("ADV:NotificationsHistory:refresh")
    }

    private fun clearAllNotifications() {
        // Looks up the dismiss-all endpoint in the cache by the ACK_ALL_NOTIFICATION command type.
        // The unread count is then zeroed locally without waiting for the request.
        val dismissAllEndpoint =
            mCacheManager.assistantDataCacheManager.getActionEndpoint(AssistantCommand.ACK_ALL_NOTIFICATION.type)
        mActionHandler.dismissNotification(
            dismissAllEndpoint,
            "ADV:NotificationCard:clearall",
        )
        viewModel?.pageState?.value = 0
    }

    private fun updateViewState(viewState: Int) {
        binding?.multiStateView?.viewState = viewState
    }

    override fun setLoading(isLoading: Boolean) {
        // The action runs only on the step from not visible to visible while resumed. For example,
        // setLoading(true) after false with pageState 3 refreshes and then clears all; a second
        // setLoading(true) does nothing, since isUserVisible is already true.
        if (!isUserVisible && isLoading && isResumed) {
            refresh()
            val unreadCount = viewModel?.pageState?.value ?: 0
            if (unreadCount > 0) {
                clearAllNotifications()
            }
        }
        isUserVisible = isLoading
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: NotificationCounterUpdateEvent) {
        // A counter event replaces the unread count outright, and the pageState observer passes
        // the new count on as the badge.
        viewModel?.pageState?.value = event.count
    }
}
