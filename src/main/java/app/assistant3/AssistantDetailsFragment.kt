package app.assistant3

import adapters.PagedAdapter
import app.analytics.AnalyticsTracker
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.FragmentAssistantDetailsBinding
import com.weldatra.advodroid.AppConstants.EventSource as AssistantListType
import com.weldatra.advodroid.AppConstants.StartScreen
import com.weldatra.advodroid.assistantredux.AssistantDetailsViewModel
import com.weldatra.advodroid.assistantredux.ImpressionTracker
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.events.AssistantEvent
import com.weldatra.advodroid.util.ProfileUtils
import com.weldatra.advodroid.util.SessionHelper
import com.weldatra.advodroid.util.ui.DialogUtil
import com.weldatra.dig.android.googleplay.BR
import com.weldatra.dig.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint
import fragments.ToolbarProvider
import io.reactivex.functions.Action
import javax.inject.Inject
import app.assistant.model.ApiResponse
import models.ImageHeader
import org.greenrobot.eventbus.EventBus
import program.ProgramUtil

@AndroidEntryPoint
class AssistantDetailsFragment : HiltFragment(), AssistantUserActionsHandler.ActionListener,
    ToolbarProvider {

    /**
     * Injected by Hilt; every use is null-checked, so a null value means the assistant-data
     * observer is never registered and nothing loads.
     */
    @Inject
    var cacheManager: CacheManager? = null

    lateinit var viewModel: AssistantDetailsViewModel
    lateinit var mViewBinder: FragmentAssistantDetailsBinding
    /**
     * Set only when the arguments carry a list type; until then, bound rows receive a null
     * handler.
     */
    var listAdapter: AssistantUserActionsHandler? = null
    private var callback: PagingCallback? = null
    /**
     * Set by onLinkSelected and read once in onDestroyView to decide whether to post an event.
     */
    private var cardChanged = false

    private val pagedAdapter = PagedAdapter()

    /**
     * Created in onActivityCreated and handed to AnalyticsTracker for each bound item.
     */
    var impressionTracker: ImpressionTracker<*>? = null

    private var listType: AssistantListType? = null

    /**
     * Bound to the layout as its loading variable and toggled by the callback's setRefreshing.
     */
    val loading = ObservableBoolean()
    /**
     * Called only after the view model and listAdapter exist, because each row binding reads
     * listAdapter when it is bound.
     */
    private fun setupRecyclerView() {
        val lm = LinearLayoutManager(requireContext())
        mViewBinder.recyclerView.setLayoutManager(lm)
        mViewBinder.recyclerView.setAdapter(pagedAdapter)
        // Every row gets the same handler, but impressions are tracked only for non-null items, so
        // null placeholder rows are skipped.
        pagedAdapter.setItemBinder(object : BindableItemBinder<ApiResponse<*>> {
            override fun bindItem(binding: ViewDataBinding, position: Int, item: ApiResponse<*>?) {
                binding.setVariable(BR.handler, listAdapter)
                if (item != null) {
                    AnalyticsTracker.track(
                        item,
                        binding.getRoot(),
                        "assistant",
                        position,
                        impressionTracker
                    )
                }
            }
        })
        // Pull-to-refresh reuses loadContent, so it follows the same active-source check as any
        // reload.
        mViewBinder.swipeRefresh.setOnRefreshListener({ loadContent() })
        mViewBinder.setVariable(BR.loading, loading)
    }


    /**
     * The callback closes over this fragment's binding and adapter, so it writes to the view that
     * is current when the view model calls it.
     */
    private fun createCallback() {
        callback = object : PagingCallback {
            override fun setRefreshing(refreshing: Boolean) {
                loading.set(refreshing)
            }

            override fun showContent(show: Boolean) {
                // A guest's or registering member's list keeps the prompt in its place: the list
                // loads for them too, but is set up only for a member with full access.
                if (!SessionHelper.isOffline()) return
                // Scrolling to the first position makes a list shown again after a reload start at
                // its top instead of the previous offset.
                if (show) {
                    mViewBinder.contentListMultistate.setViewState(0)
                    mViewBinder.recyclerView.scrollToPosition(0)
                } else
                    mViewBinder.contentListMultistate.setViewState(2)
            }

            override fun onBack() {
                activity?.onBackPressed()

            }

            override fun onError(action: Action) {

                // The error layout replaces the list only when nothing has loaded yet; a failure
                // on a later page keeps the loaded rows and shows only the snackbar.
                if (!pagedAdapter.hasItems()) showError()
                val activity: Activity?
                activity = getActivity()
                if (activity != null) {
                    // The snackbar needs a view with id body as its anchor, so it is skipped when
                    // the activity is finishing or has no such view.
                    if (!activity.isFinishing) {
                        if (activity.findViewById<View?>(R.id.body) != null) DialogUtil.showSnackbar(
                            activity.findViewById<View>(
                                R.id.body
                            )!!, R.string.assistant_paging_error, action
                        )
                    }
                }
            }

            // The item is cast to ImageHeader; any other non-null type throws a
            // ClassCastException.
            override fun onItemUpdated(item: ApiResponse<*>) {
                mViewBinder.setHeader(item as ImageHeader?)
            }
        }
    }

    private fun observeItems() {
        viewModel.pagedList?.removeObservers(this)
        // Each new PagedList replaces the adapter's list and stops the swipe-refresh spinner.
        viewModel.pagedList?.observe(viewLifecycleOwner,
            Observer<PagedList<ApiResponse<*>>>({ pagedList ->
                pagedAdapter.submitList(pagedList)
                mViewBinder.swipeRefresh.setRefreshing(false)
            }))
    }

    /**
     * Shows state 3 first. While the data source is still active, only the boundary callback
     * factory is completed; otherwise a new callback is created and the paged list is observed
     * again.
     */
    private fun loadContent() {
        mViewBinder.contentListMultistate.setViewState(3)
        if (viewModel.mSourceFactory.isSourceActive) {
            viewModel.mBoundaryCallbackFactory.complete()
        } else {
            createCallback()
            observeItems()
        }
    }

    /**
     * Stops the spinner as well, since an error ends the load that set it running.
     */
    private fun showError() {
        mViewBinder.swipeRefresh.setRefreshing(false)
        mViewBinder.contentListMultistate.setViewState(1)
    }

    /**
     * The toolbar can be requested before onCreateView runs; this check returns null then instead
     * of throwing on the lateinit.
     */
    override fun getToolbar(): Toolbar? {
        return if (this::mViewBinder.isInitialized) mViewBinder.toolbar else null
    }

    /**
     * RESOURCES gets the resource texts and image, and every other type gets the landing ones.
     * Guests get a join-now button that leads to LOGIN; other users get complete-registration,
     * which leads to MY_FEED.
     */
    private fun showGuestPrompt(type: AssistantListType) {
        val isGuest = ProgramUtil.isGuestUser(requireContext())
        val title: Int
        val secondary: Int
        val imageId: Int
        if (type == AssistantListType.RESOURCES) {
            title = R.string.assistant_guest_resources
            secondary = R.string.assistant_guest_resources_secondary
            imageId = R.drawable.assistant_resources_guest_mode
        } else {
            title = R.string.assistant_guest_langing
            secondary = R.string.assistant_guest_langing_secondary
            imageId = R.drawable.assistant_landing_guestmode
        }
        // Layout animation is turned off before the empty state replaces the content.
        mViewBinder.contentListMultistate.setAnimateLayoutChanges(false)
        ProfileUtils.showEmptyState(
            mViewBinder.contentListMultistate,
            title,
            secondary,
            imageId,
            if (isGuest) requireContext().getString(R.string.join_now) else requireContext().getString(
                R.string.complete_registration
            ),
            if (isGuest) StartScreen.LOGIN else StartScreen.MY_FEED
        )
    }


    /**
     * Removes the card from the source by id and records the change for onDestroyView.
     */
    override fun onLinkSelected(cardId: String) {
        viewModel.mSourceFactory.removeItem(cardId)
        cardChanged = true
    }


    /**
     * Nothing is built until the assistant-data LiveData emits true; false or null values are
     * ignored and the observer stays registered.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        createCallback()
        impressionTracker = ImpressionTracker<Any?>(getActivity(), "assistant")
        cacheManager?.getAssistantDataLive()?.observe(viewLifecycleOwner, Observer { b: Boolean? ->
            if (b == true) {
                viewModel = ViewModelProvider(this).get(
                    AssistantDetailsViewModel::class.java
                )

                val arguments = this@AssistantDetailsFragment.arguments
                if (arguments != null) {
                    listType = arguments.getSerializable(ARG_TYPE) as AssistantListType
                    if (listType != null) {
                        listAdapter = AssistantUserActionsHandler(
                            activity,
                            this@AssistantDetailsFragment,
                            listType!!.name
                        )

                        // A missing title or ids becomes an empty string, and the callback passed
                        // is the one created at the start of onActivityCreated.
                        viewModel.loadList(listType!!, arguments.getString(ARG_TITLE) ?: "", arguments.getString(ARG_IDS) ?: "", callback)

                    }
                }

                // One flag picks the whole layout: when true, the header toolbar and list are set
                // up; when false, the toolbar is reset and the guest prompt is shown.
                val isOffline = SessionHelper.isOffline()
                updateToolbar(isOffline)


                if (isOffline) {
                    setupRecyclerView()
                    observeItems()
                }

                // The observer removes itself after the first true value, so setup runs once per
                // view.
                cacheManager?.getAssistantDataLive()?.removeObservers(viewLifecycleOwner)

            }
        })
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The binding must exist here, before onActivityCreated and the callbacks write to it.
        mViewBinder = DataBindingUtil.inflate(
            inflater, R.layout.assistant_details_fragment,
            container, false
        )
        return mViewBinder.getRoot()
    }

    override fun onDestroyView() {
        // viewModel is lateinit and is only created once the cache reports true, so refresh runs
        // only when it was set.
        if (this::viewModel.isInitialized)
            viewModel.refresh()

        if (cardChanged) {
            if (viewModel.mListType == AssistantListType.TODO) {
                EventBus.getDefault().post(AssistantEvent(AssistantEvent.Type.TODO, true))
            }
        }

        super.onDestroyView()

    }

    private fun updateToolbar(show: Boolean) {
        if (show) {
            mViewBinder.toolbar.title = ""
            when (viewModel.mListType) {
                AssistantListType.NOTIFICATIONS,
                AssistantListType.TODO,
                AssistantListType.ANSWERED_POLLS,
                AssistantListType.POLL,
                ->
                    run {
                        mViewBinder.setHeader(ImageHeader(viewModel.listTitle))
                        mViewBinder.toolbarAndTextState.setStateIds(
                            R.id.toolbar_and_text_state,
                            R.id.toolbar_and_text_state
                        )
                        mViewBinder.toolbarAndTextState.expand()
                    }
                AssistantListType.SERVICE ->
                    run {
                        mViewBinder.toolbarAndTextState.setStateIds(
                            R.id.services_expanded,
                            R.id.resources_collapsed
                        )
                        mViewBinder.toolbarAndTextState.expand()
                    }
                AssistantListType.RESOURCES ->
                    run {
                        mViewBinder.toolbarAndTextState.setStateIds(
                            R.id.resources_expanded,
                            R.id.resources_collapsed
                        )
                        mViewBinder.toolbarAndTextState.expand()
                    }
                else -> {}
            }
        } else {
            // Uses the single combined state, collapses the toolbar back with reset, then fills
            // the content area with the guest prompt.
            mViewBinder.toolbarAndTextState.setStateIds(
                R.id.toolbar_and_text_state,
                R.id.toolbar_and_text_state
            )
            mViewBinder.toolbarAndTextState.reset()
            showGuestPrompt(viewModel.mListType)
        }
    }


    /**
     * Contract the view model uses to drive this screen. onPageChanged and onItemUpdated default
     * to no-ops, so an implementation overrides only what it needs.
     */
    interface PagingCallback {
        fun setRefreshing(refreshing: Boolean)
        fun showContent(show: Boolean)
        fun onBack()
        fun onError(action: Action)
        fun onPageChanged(page: Int) {}
        fun onItemUpdated(item: ApiResponse<*>) {}
    }


    companion object {
        private const val ARG_TYPE = "type"
        private const val ARG_TITLE = "title"
        private const val ARG_IDS = "ids"

        /**
         * Stores the type as a Serializable next to the title and ids; a null title or ids is read
         * back as an empty string when loadList is called.
         */
        @JvmStatic
        fun newInstance(
            type: AssistantListType,
            title: String?,
            ids: String?,
        ): AssistantDetailsFragment {
            val fragment = AssistantDetailsFragment()
            val args = Bundle()
            args.putSerializable(ARG_TYPE, type)
            args.putString(ARG_TITLE, title)
            args.putString(ARG_IDS, ids)
            fragment.arguments = args
            return fragment
        }
    }
}
