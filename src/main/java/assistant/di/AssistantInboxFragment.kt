/*
 * Shows the assistant inbox cards held by AssistantInboxViewModel, reloading them on swipe, on
 * resume, on an inbox notification event, and when setLoading turns on after being off. The view
 * model is fetched and its cards, errors, text and inboxCount streams are observed in
 * onViewCreated, so a refresh before then only changes the view state. Card and error results
 * switch the multi-state view and stop the swipe spinner. State changes and text go to a parent
 * InboxHost when there is one, and the inbox count is posted on the EventBus, which the fragment
 * joins in onViewCreated and leaves in onDestroyView.
 */
package assistant.di

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsEventTracker
import app.assistant3.AssistantUserActionsHandler
import app.databinding2.AssistantInboxBinding
import app.fragment.InboxHost
import app.ui.login2.ToastHelper
import logging.Logger
import com.weldatra.advodroid.assistantWidget.inbox.AssistantWidgetService
import com.weldatra.advodroid.assistantredisign.inbox.AssistantInboxViewModel
import com.weldatra.advodroid.customviews.SCMultiStateView
import com.weldatra.advodroid.events.AssistantEvent
import com.weldatra.advodroid.events.BottomNavCounterUpdateEvent
import com.weldatra.dig.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint
import app.assistant.model.ApiResponse
import fragments.LoadingListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class AssistantInboxFragment : HiltInjectableFragment(), LoadingListener {

    private var binding: AssistantInboxBinding? = null
    private var viewModel: AssistantInboxViewModel? = null
    private var parentListener: InboxHost? = null
    /**
     * Last value passed to setLoading; onResume reloads only while it is true, and a change from
     * false to true triggers a refresh.
     */
    private var visible = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (parentFragment is InboxHost) {
            // Left null when the parent does not implement InboxHost, so state changes and
            // messages are then dropped.
            parentListener = parentFragment as InboxHost?
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.assistant_inbox_fragment_layout, container, false)
        binding?.swipeRefresh?.setOnRefreshListener {
            refreshInbox()
        }
        return binding?.root
    }

    private fun refreshInbox() {
        binding?.let {
            // Stops the pull spinner right away and shows state 3 until the cards or errors
            // observer replaces it.
            it.swipeRefresh.setRefreshing(false)
            it.multiStateView.setViewState(3)
            viewModel?.loadInbox()
            AnalyticsEventTracker.track("ADV:AssistantInbox:refresh")
        }
    }

    override fun onDestroyView() {
        // Matches the register call at the end of onViewCreated, so events stop once the view is
        // gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AssistantEvent<Boolean>) {
        if (event.type == AssistantEvent.Type.INBOX_NOTIFICATION) {
            // A false value shows the 404 error toast, and true reloads the inbox.
            if (!event.value) ToastHelper.show(R.string.api_404_error) else viewModel?.loadInbox()
        }
    }

    override fun onResume() {
        super.onResume()
        if (visible) {
            // Resuming after an orientation change keeps the current content
            var reloadingInbox = true
            // Stays true if the view model is not yet set; otherwise a changed configuration only
            // records the new orientation instead of reloading.
            viewModel?.let { reloadingInbox = !it.hasOrientationChanged(resources.configuration) }
            if (reloadingInbox) refreshInbox() else viewModel?.updateOrientation(
                resources.configuration
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(AssistantInboxViewModel::class.java)
        binding?.let {
            it.handler = AssistantUserActionsHandler(activity)
            it.multiStateView.setStateChangedListener(object : SCMultiStateView.StateChangedListener {
                override fun onStateChanged(state: Int) {
                    parentListener?.onFragmentStateChanged(state, this@AssistantInboxFragment)
                }
            })
        }
        viewModel?.run {
            // Stores the first orientation so later hasOrientationChanged checks in onResume have
            // something to compare against.
            if (lastOrientation == null) updateOrientation(resources.configuration)
            cards.observe(viewLifecycleOwner, Observer { cardsResponse: ApiResponse<*>? ->
                binding?.let {
                    val items = cardsResponse?.items
                    // Non-empty items select state 0, and the empty-state layout is still shown
                    // when the view model flags the inbox as empty; null or empty items select
                    // state 2.
                    if (items != null && !items.isEmpty()) {
                        it.multiStateView.setViewState(0)
                        if (viewModel?.emptyInbox == true) it.emptyState.root.visibility =
                            View.VISIBLE else it.emptyState.root.visibility = View.GONE
                    } else it.multiStateView.setViewState(2)
                    it.response = cardsResponse
                    it.swipeRefresh.isRefreshing = false
                    // Each card update also requests a fresh count and sends the widget service an
                    // update broadcast.
                    viewModel?.loadInboxCount()
                    AssistantWidgetService.sendUpdateBroadcast(requireContext())
                }
            })
            errors.observe(viewLifecycleOwner, Observer { error: Throwable? ->
                Logger.logError(
                    error
                )
                binding?.let {
                    it.swipeRefresh.isRefreshing = false
                    it.multiStateView.setViewState(1)
                }
            })
            text.observe(viewLifecycleOwner, Observer { text: String? ->
                parentListener?.onMessage(
                    text
                )
            })
            // A null count is posted as 0 under the assistant counter key.
            inboxCount.observe(viewLifecycleOwner, Observer { count: Int? ->
                EventBus.getDefault().post(
                    BottomNavCounterUpdateEvent(
                        "assistant",
                        count ?: 0
                    )
                )
            })
        }
        EventBus.getDefault().register(this)
    }

    override fun setLoading(loading: Boolean) {
        // Refreshes only on a change from off to on; when the fragment is not resumed, the refresh
        // waits for onResume, which then sees visible as true.
        if (!visible && loading) {
            if (isResumed) refreshInbox()
            AnalyticsEventTracker.track("ADV:AssistantInbox:tap")
        }
        visible = loading
    }
}
