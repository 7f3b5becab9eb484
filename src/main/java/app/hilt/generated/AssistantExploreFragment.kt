/*
 * Shows a list of assistant explore items that AssistantExploreViewModel loads from the endpoints
 * placed in the arguments by newInstance. onCreate keeps the parent fragment as a listener if it
 * implements FragmentParentListener. onViewCreated then creates the view model, adapter, divider,
 * swipe refresh and state listener, and observes item batches. Each batch sets the multi-state
 * view, stops the refresh spinner and replaces the adapter's list. The parent hears about every
 * state change, and also hears the current state whenever setLoading reports that the fragment has
 * become visible.
 */
package app.hilt.generated

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsEventTracker
import app.adapter.BindableItemAdapter
import app.assistant.model.ApiResponse
import app.assistant3.AssistantUserActionsHandler
import app.assistant3.BindableItemBinder
import app.databinding2.AssistantExploreFragmentBinding
import app.fragment.FragmentParentListener
import com.weldatra.advodroid.assistantredisign.explore.AssistantExploreViewModel
import com.weldatra.advodroid.customviews.SCMultiStateView
import com.weldatra.dig.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint
import fragments.LoadingListener

@AndroidEntryPoint
class AssistantExploreFragment : Hilt_AssistantExploreFragment(), LoadingListener {

    /**
     * Null until onCreateView and never cleared here, so code that runs before the view exists
     * must tolerate null.
     */
    private var binding: AssistantExploreFragmentBinding? = null
    private var viewModel: AssistantExploreViewModel? = null
    private var adapter: BindableItemAdapter<ApiResponse<*>>? = null
    private var activityHelper: AssistantUserActionsHandler? = null
    private var parentListener: FragmentParentListener? = null
    private var visibleToUser = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the parent does not implement the interface, the listener stays null and state
        // changes go nowhere.
        if (parentFragment is FragmentParentListener) {
            parentListener = parentFragment as FragmentParentListener?
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.assistant_explore_fragment, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val serviceEndpoint = requireArguments().getString(ENDPOINT)

        // Nothing to load without an endpoint
        if (serviceEndpoint == null || serviceEndpoint.isBlank()) {
            binding?.multiStateView?.viewState = 1
            // Returning here leaves viewModel, adapter and activityHelper null, so nothing is
            // observed and refresh() only sends its analytics event.
            return
        }

        activityHelper = AssistantUserActionsHandler(requireActivity())

        viewModel = ViewModelProvider(this).get(AssistantExploreViewModel::class.java)
        // The quick actions endpoint may be null, as newInstance accepts null for it.
        viewModel?.updateUserIds(requireArguments().getString(ENDPOINT), requireArguments().getString(ENDPOINT_QUICK_ACTIONS))

        // Every row binding gets the same actions handler, which is created before the adapter so
        // the binder never passes null.
        adapter = BindableItemAdapter<ApiResponse<*>>().apply {
            setItemBinder(object : BindableItemBinder<ApiResponse<*>> {
                override fun bindView(binding: ViewDataBinding) {
                    // Binding variable id 1 receives the actions handler
                    binding.setVariable(1, activityHelper)
                }
            })
        }

        binding?.apply {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter

            val dividerItemDecoration = DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
            val divider = ContextCompat.getDrawable(recyclerView.context, R.drawable.assistant_landing_list_divider)
            // Asserted non-null, so a missing drawable throws here instead of drawing without a
            // divider.
            dividerItemDecoration.setDrawable(divider!!)
            recyclerView.addItemDecoration(dividerItemDecoration)

            swipeRefresh.setOnRefreshListener {
                refresh()
            }

            // Each state change is passed on together with this fragment, so a parent holding
            // several fragments can tell which one changed.
            multiStateView.setStateChangedListener(object : SCMultiStateView.StateChangedListener {
                override fun onStateChanged(viewState: Int) {
                    parentListener?.onFragmentStateChanged(viewState, this@AssistantExploreFragment)
                }
            })
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, while the
        // view model survives and keeps its data. The batch's count is used directly as the view
        // state.
        viewModel?.getItemBatch()?.observe(viewLifecycleOwner) { liveDataModel ->
            binding?.apply {
                multiStateView.viewState = liveDataModel.count
                swipeRefresh.isRefreshing = false
            }
            adapter?.submitList(liveDataModel.items)
        }
    }

    override fun setLoading(isVisibleToUser: Boolean) {
        // This acts only on a false-to-true change: calls of true, true report and track once, and
        // false, then true reports again.
        if (!visibleToUser && isVisibleToUser) {
            parentListener?.apply {
                if (binding != null) {
                    // The parent gets the state the fragment already holds, because state changes
                    // made while the fragment was hidden were reported separately.
                    onFragmentStateChanged(binding!!.multiStateView.viewState, this@AssistantExploreFragment)
                }
            }
            AnalyticsEventTracker.track("ADV:AssistantExplore:tap")
        }
        visibleToUser = isVisibleToUser
    }

    /**
     * Before onViewCreated, or after the early return, viewModel is null and only the analytics
     * event is sent.
     */
    fun refresh() {
        viewModel?.reload()
        AnalyticsEventTracker.track("ADV:AssistantExplore:refresh")
    }

    companion object {
        private const val ENDPOINT = "endpoint"
        private const val ENDPOINT_QUICK_ACTIONS = "endpoint_quick_actions"

        /**
         * Both values travel in the arguments Bundle, so they are restored when the system
         * recreates the fragment.
         */
        fun newInstance(serviceEndpoint: String, quickActionsEndpoint: String?): AssistantExploreFragment {
            val args = Bundle()
            args.putString(ENDPOINT, serviceEndpoint)
            args.putString(ENDPOINT_QUICK_ACTIONS, quickActionsEndpoint)

            val fragment = AssistantExploreFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
