/*
 * Builds a paged list of assistant items whose request URL depends on the list type and an
 * optional ids string. loadList stores the type, title, ids and callback. initPaging then derives
 * the URL through buildRequestUrl and passes it to both a data source factory and an
 * ActionPresenter, whose boundary callback is attached to the LivePagedListBuilder. loadList then
 * calls complete() on that presenter. The lateinit fields exist only after loadList has run, so it
 * must be called before they are read.
 */
package com.weldatra.advodroid.assistantredux

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import app.assistant.model.ApiResponse

import app.feed.actions.ActionPresenter
import app.feed.actions.AssistantDataSourceFactory
import app.assistant3.AssistantDetailsFragment
import app.injection.ProgramStatePreferences

import com.weldatra.advodroid.AppConstants.EventSource
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.dig.android.googleplay.R

import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.disposables.CompositeDisposable

import org.apache.commons.lang3.StringUtils

import javax.inject.Inject

@HiltViewModel
class AssistantDetailsViewModel @Inject constructor(private val cacheManager: CacheManager) :
    ViewModel() {

    lateinit var mListType: EventSource
    lateinit var pagedList: LiveData<PagedList<ApiResponse<*>>>
    var listTitle: String = ""
    private val disposables = CompositeDisposable()
    lateinit var mSourceFactory: AssistantDataSourceFactory
    lateinit var mBoundaryCallbackFactory: ActionPresenter
    var callback: AssistantDetailsFragment.PagingCallback? = null
    private var ids: String = ""


    /**
     * Picks an endpoint for mListType from the cached endpoint table and fills it from ids; any
     * other list type yields an empty string. Placeholder replacement ignores case.
     */
    private fun buildRequestUrl(): String {
        return when (mListType) {
            EventSource.ANSWERED_POLLS -> {
                cacheManager.assistantDataCacheManager.getDeeplinkEndpoint("answered_polls")
            }
            // The single_item_request suffix is appended even when ids is empty, and any
            // placeholder in the endpoint then stays unreplaced.
            EventSource.POLL -> {
                cacheManager.assistantDataCacheManager.getDeeplinkEndpoint("poll")
                    .run { if (StringUtils.isNotEmpty(this@AssistantDetailsViewModel.ids)){
                        this.replace("\${id}", this@AssistantDetailsViewModel.ids, true)}else{
                            this
                        }}.plus("single_item_request")
            }
            EventSource.TODO -> {
                if (StringUtils.isEmpty(ids)) {
                    cacheManager.assistantDataCacheManager.getBootstrapEndpoint("todos")
                } else {
                    cacheManager.assistantDataCacheManager.getDeeplinkEndpoint("todo")
                        .run { if (StringUtils.isNotEmpty(this@AssistantDetailsViewModel.ids)){
                        this.replace("\${todo}", this@AssistantDetailsViewModel.ids, true)}else{
                        this
                    }}.plus("single_item_request")
                }
            }
            EventSource.SERVICE -> {
                cacheManager.assistantDataCacheManager.getDeeplinkEndpoint("service")
                    .run { if (StringUtils.isNotEmpty(this@AssistantDetailsViewModel.ids)){
                        this.replace("\${service}", this@AssistantDetailsViewModel.ids, true)}else{
                        this
                    }}
            }
            EventSource.NOTIFICATIONS ->{
                // The endpoint is scoped to the current program id, and ids is appended unencoded
                // as a query, e.g. "a,b" gives "...?ids=a,b".
                cacheManager.assistantDataCacheManager.getDeeplinkEndpoint("notifications", ProgramStatePreferences.getCurrentProgramId()).run {
                    if (StringUtils.isNotEmpty(this@AssistantDetailsViewModel.ids)){
                        "$this?ids=${this@AssistantDetailsViewModel.ids}"
                    }else{
                        this
                    }
                }
            }
            else -> ""
        }
    }

    /**
     * Each call replaces the factory, presenter and pagedList, so observers of an earlier
     * pagedList LiveData do not receive the new list.
     */
    fun loadList(
        listType: EventSource,
        listTitle: String,
        ids: String,
        callback: AssistantDetailsFragment.PagingCallback?
    ) {
        this.mListType = listType
        this.listTitle = listTitle
        this.callback = callback
        this.ids = ids

        // Fields must be assigned first because buildRequestUrl reads mListType and ids.
        initPaging()
        mBoundaryCallbackFactory.complete()
    }

    private fun initPaging() {
        // Prefetch is half the resource page size by integer division, e.g. 20 gives 10 and 7
        // gives 3.
        val pageSize = WeldaTraApplication.getInstance().resources.getInteger(R.integer.feed_per_page_size)
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(pageSize)
            .setPageSize(pageSize)
            .setPrefetchDistance(pageSize / 2)
            .build()

        mSourceFactory =
            AssistantDataSourceFactory(mListType, disposables, buildRequestUrl(), callback, HashMap())
        // Gets the same URL as the factory, since no field changes between the two calls.
        mBoundaryCallbackFactory = ActionPresenter(disposables, buildRequestUrl(), callback)
        pagedList = LivePagedListBuilder(mSourceFactory, config)
            .setBoundaryCallback(mBoundaryCallbackFactory.createAction(mListType))
            .build()
    }

    /**
     * Cancels the presenter's work and, when a factory exists, clears its cache.
     */
    fun refresh() {
        mBoundaryCallbackFactory.cancel()

        if (this::mSourceFactory.isInitialized)
            mSourceFactory.clearCache()
    }

}
