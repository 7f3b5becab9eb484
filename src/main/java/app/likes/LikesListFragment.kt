/*
 * Shows the list of users who liked a piece of content as a Compose screen hosted in a fragment,
 * driven by LikesListViewModel. onCreate reads the arguments, sets up the view model with a page
 * size and the content and feed ids, and starts collecting its error flow. onCreateView renders
 * the view model's likes state with pull-to-refresh, a pagination spinner and taps that open a
 * user's profile. The view model must be set up in onCreate before onCreateView reads mViewModel,
 * which is lateinit.
 */
package app.likes

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.contentlists.LikesListViewModel
import com.weldatra.advodroid.explore.ComposableMultiStateView
import com.weldatra.advodroid.userprofile.UserProfileActivity
import com.weldatra.advodroid.util.EventQueue
import com.weldatra.advodroid.util.ui.DialogUtil
import com.weldatra.advodroid.activityfeed.ui.ContentLoadingView
import com.weldatra.dig.android.googleplay.R
import api.ApiError
import api2.ContentApi
import app.likes.LikesListComposables
import app.hilt.modules.LikesListLayout
import analytics.AnalyticsEvent
import analytics.Analytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LikesListFragment : ContentFragment() {
    @Inject
    lateinit var contentApi: ContentApi

    private lateinit var mViewModel: LikesListViewModel

    /**
     * Always answers false, but the pull-to-refresh in onCreateView still calls
     * mViewModel.reload() directly, whatever this returns.
     */
    override fun allowsRefresh(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved-state bundle, when present, is parsed in place of the fragment arguments, so
        // mContentId and mFeedId are only read after this call.
        parseArguments(savedInstanceState ?: arguments)
        // The provider is scoped to this fragment, so the same view model instance is returned
        // again after a configuration change.
        mViewModel = ViewModelProvider(this)[LikesListViewModel::class.java]

        mViewModel.initialize(
            resources.getInteger(R.integer.feed_per_page_size),
            mContentId,
            mFeedId
        )

        // Errors are collected only while the fragment is at least STARTED, so no retry dialog is
        // built while it is stopped. collectLatest cancels handling of an older error when a newer
        // one arrives, and null values are skipped.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.errorState.collectLatest { error ->
                    error?.also { handleEvent(it) }
                }
            }
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The interop connection lets scrolling inside Compose take part in nested
                // scrolling with a View-based parent.
                Surface(modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())) {
                    // The State object itself, not its value, is passed down, so the child
                    // composables read the latest value on recomposition.
                    val likesState = mViewModel.likesState.collectAsState()
                    ComposableMultiStateView(
                        viewState = likesState,
                        contentView = {
                            var refreshing by remember { mutableStateOf(false) }

                            val pullRefreshState = rememberPullRefreshState(
                                refreshing = refreshing,
                                onRefresh = {
                                    mViewModel.reload()
                                }
                            )

                            LaunchedEffect(likesState.value.showRefreshIndicator) {
                                // refreshing is copied from the view model and never set by
                                // onRefresh, so the spinner appears only once the view model
                                // reports showRefreshIndicator. The effect is keyed on that flag
                                // and reruns only when it changes.
                                refreshing = likesState.value.showRefreshIndicator
                            }

                            Box(
                                modifier = Modifier.pullRefresh(pullRefreshState)
                            ) {
                                // A tap on a user opens the profile and tracks it only if
                                // EventQueue allows the default event. Otherwise the tap is
                                // dropped without any tracking.
                                LikesListLayout(
                                    state = likesState,
                                    onUserClicked = { userModel ->
                                        if (EventQueue.getInstance().shouldProcess(EventQueue.DEFAULT_EVENT)) {
                                            val intent =
                                                UserProfileActivity.createIntent(WeldaTraApplication.getInstance(), userModel.userId).apply {
                                                    // The intent is started from the application
                                                    // context, not an activity, and Android requires
                                                    // FLAG_ACTIVITY_NEW_TASK for that.
                                                    flags =
                                                        Intent.FLAG_ACTIVITY_NEW_TASK
                                                }
                                            // The event carries the tapped user's id, feed item id
                                            // and list position, plus this fragment's content id.
                                            val event = AnalyticsEvent(null, null, userModel.userId).apply {
                                                setFeedItemId(userModel.feedItemId)
                                                setContentId(mContentId)
                                                setPosition(userModel.position)
                                            }
                                            WeldaTraApplication.getInstance().startActivity(intent)
                                            Analytics.track(event)
                                        }
                                    },
                                    fetchLikes = { query ->
                                        mViewModel.fetchLikes(query)
                                    }
                                )

                                // While the list is paginating, show the loading view
                                if (likesState.value.contentListState == LikesListViewModel.ContentListState.PAGINATING) {
                                    // Declared after the list inside the Box, so it is drawn on
                                    // top of the list while the next page loads.
                                    ContentLoadingView()
                                }

                                // Declared last, so it draws above both the list and the
                                // pagination view, pinned to the top center.
                                PullRefreshIndicator(
                                    refreshing = refreshing,
                                    state = pullRefreshState,
                                    modifier = Modifier.align(Alignment.TopCenter),
                                    contentColor = colorResource(R.color.actionbar_tab_text),
                                    scale = false
                                )
                            }
                        },
                        loadingView = { LikesListComposables.LikesListLoadingView() },
                        errorView = { LikesListComposables.LikesListErrorView() },
                        emptyView = { LikesListComposables.LikesListEmptyView() }
                    ).init()
                }
            }
        }
    }

    // These error codes show a dialog that reloads the likes
    private fun handleEvent(error: ApiError) {
        // Codes 1000 and 1001 get the same retry dialog, which calls reload(). Any other code
        // falls through with nothing shown.
        when (error.code) {
            1000 -> DialogUtil.showRetryDialog(requireActivity()) {
                mViewModel.reload()
            }

            1001 -> DialogUtil.showRetryDialog(requireActivity()) {
                mViewModel.reload()
            }
        }
    }
}
