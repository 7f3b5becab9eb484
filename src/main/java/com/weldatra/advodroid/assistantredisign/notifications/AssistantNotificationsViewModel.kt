/*
 * Drives a paged notifications feed whose source and boundary handling depend on a data endpoint
 * that is set after construction. setDataEndpoint builds the data source factory, the
 * ActionPresenter boundary callback and the pagedList LiveData. refresh, loadContent, retry and
 * fetchMore all go through those objects and fail until setDataEndpoint has been called. Both
 * helpers report back through mDataFetchingCallback, which turns their events into networkState
 * codes, the loading flag, page numbers and snackbar requests.
 */
package com.weldatra.advodroid.assistantredisign.notifications

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.assistant3.AssistantDetailsFragment.PagingCallback
import app.feed.actions.AssistantDataSourceFactory
import app.feed.actions.ActionPresenter
import app.pair.Pair2
import com.weldatra.advodroid.AppConstants
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.dig.android.googleplay.R
import dagger.hilt.android.lifecycle.HiltViewModel
import app.assistant.model.ApiResponse
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import java.util.HashMap
import javax.inject.Inject
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

@HiltViewModel
class AssistantNotificationsViewModel @Inject
constructor(cacheManager: CacheManager) : ViewModel() {
    private lateinit var mSourceFactory: AssistantDataSourceFactory
    private lateinit var mBoundaryCallbackFactory: ActionPresenter
    var pagedList: LiveData<PagedList<ApiResponse<*>>>? = null
    // Pages hold 20 items and the first request also asks for 20. The next page starts loading
    // once the list is read within 10 items of its end, and placeholders are enabled.
    var mPagedListConfig: PagedList.Config =
        PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(20)
            .setPageSize(20)
            .setPrefetchDistance(10)
            .build()
    // The callback uses networkState, loading and other fields that are declared below it. This
    // works because its methods only run later, after the constructor has set those fields.
    var mDataFetchingCallback: PagingCallback =
        object : PagingCallback {
            override fun setRefreshing(isRefreshing: Boolean) {
                loading.set(isRefreshing)
            }

            override fun showContent(withContent: Boolean) {
                // 0 is set when content is shown and 2 when there is none.
                when (withContent) {
                    true -> networkState.q(0)
                    false -> networkState.q(2)
                }
            }

            override fun onError(action: Action) {
                // Code 1 is set only when nothing has loaded yet. If a list is already present, it
                // stays on screen, and only the snackbar, carrying the given action, reports the
                // failure.
                if (pagedList?.value == null) {
                    networkState.q(1)
                }
                loading.set(false)
                snackbarState.q(
                    Pair2(
                        R.string.assistant_paging_error,
                        action
                    )
                )
            }

            override fun onPageChanged(page: Int) {
                pageState.q(page)
            }

            override fun onItemUpdated(assistantCardData: ApiResponse<*>) {
                super.onItemUpdated(assistantCardData)
            }

            override fun onBack() {}
        }

    // Starts at 3, the same code that retry sets before invalidating.
    val networkState: MutableLiveData<Int> =
        MutableLiveData(3)
    val snackbarState: MutableLiveData<Pair2<Int, Action>> =
        MutableLiveData()
    val loading: ObservableBoolean =
        ObservableBoolean()
    val pageState: MutableLiveData<Int> = MutableLiveData(0)
    private var dataEndpoint: String? = null
    private val disposables: CompositeDisposable =
        CompositeDisposable()

    fun getSnackbarStateLive(): MutableLiveData<Pair2<Int, Action>> {
        return snackbarState
    }

    // These four methods delegate to the objects built in setDataEndpoint.
    open fun refresh() {
        mSourceFactory.clearCache()
    }

    open fun loadContent(contentId: String) {
        mSourceFactory.removeItem(contentId)
    }

    open fun retry(): Boolean {
        networkState.q(3)
        // Returns the factory's own invalidation result.
        return mSourceFactory.invalidateDataSource()
    }

    open fun fetchMore() {
        mBoundaryCallbackFactory.complete()
    }

    fun setDataEndpoint(dataEndpoint: String) {
        // The endpoint starts as null, so the first call always builds; passing the current
        // endpoint again does nothing.
        if (!this.dataEndpoint.equals(
                dataEndpoint
            )
        ) {
            this.dataEndpoint = dataEndpoint
            val eventSource: AppConstants.EventSource =
                AppConstants.EventSource.NOTIFICATIONS
            mSourceFactory =
                AssistantDataSourceFactory(
                    eventSource,
                    disposables,
                    dataEndpoint,
                    mDataFetchingCallback,
                    HashMap<String, String>()
                )
            // The factory and the presenter share this view model's disposables and callback.
            mBoundaryCallbackFactory =
                ActionPresenter(disposables, dataEndpoint, mDataFetchingCallback)

            // A new LiveData replaces the old one, so observers must switch to the new pagedList
            // after the endpoint changes.
            pagedList =
                LivePagedListBuilder(mSourceFactory, mPagedListConfig)
                    .setBoundaryCallback(mBoundaryCallbackFactory.createAction(eventSource))
                    .build()
        }
    }
}
