/*
 * Loads a user's profiles from FeedRepository in pages of 10, keyed by page number starting at 1.
 * loadInitial fetches page 1 and saves the last item's cursor, which loadAfter then passes with
 * every later page; computeNextKey decides whether another page follows.
 */
package app.orgchart

import app.feed.FeedRepository
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.userprofile.orgChart.OrgChartActivity
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import logging.Logger
import paging.KeyedPageSource
import profile.ProfileItem

class ProfilePagingSource(
    val userId: String, val orgChatDataListener: OrgChartActivity.DataListener
) : KeyedPageSource<Int, ProfileItem>() {

    lateinit var mCompositeDisposable: CompositeDisposable
    var cursor: Int= 0

    private val pageSize: Int =10
    private val initialPage: Int=1
    /**
     * Injects mProfileRepository before any load can run, since both load methods use it.
     */
    init {
        WeldaTraApplication.entryPointFromApp().injectProfilePagingSource(this)
        mCompositeDisposable = CompositeDisposable()
    }

    @Inject
    lateinit var mProfileRepository: FeedRepository


    override fun loadAfter(params: KeyedPageSource.PageParams<Int>, callback: KeyedPageSource.PageCallback<Int, ProfileItem>) {
        // On error the failure is only logged and the callback gets no result for this page.
        val nextPageKey = (params.key as Number).toInt()
        mCompositeDisposable.add(mProfileRepository.getActivities(userId, cursor, nextPageKey.toString(), pageSize.toString())
            .subscribe({ response ->
                callback.onPageResult(response, computeNextKey(nextPageKey, response))
            },{
                Logger.logException(it)
            })
        )
    }

    override fun loadBefore(params: KeyedPageSource.PageParams<Int>, callback: KeyedPageSource.PageCallback<Int, ProfileItem>) {
        TODO("Not yet implemented")
    }

    override fun loadInitial(params: KeyedPageSource.InitialParams<Int>, callback: KeyedPageSource.InitialCallback<Int, ProfileItem>) {
        mCompositeDisposable.add(mProfileRepository.getActivities(userId, cursor, initialPage.toString(), pageSize.toString())
            .subscribe({ response ->
                // The last loaded profile becomes the cursor for the following requests
                response?.lastOrNull()?.let {
                    cursor = it.cursor
                }
                // Tells the listener whether the first page had any profiles; on failure the
                // listener's onError runs instead.
                orgChatDataListener.onResultLoaded(response.isNotEmpty())
                callback.onInitialResult(response, null, computeNextKey(initialPage, response))
            }, {
                orgChatDataListener.onError()
                Logger.logException(it)
            })
        )
    }

    /**
     * Another page is assumed only when the current one is full: page 1 with 10 items gives key 2,
     * while 7 items, no items or a null list give null and paging stops.
     */
    private fun computeNextKey(currentKey: Int, data: List<ProfileItem?>?): Int? {
        val hasNextPage = data?.isEmpty() == false && data.size >= pageSize
        return if (hasNextPage) currentKey + 1 else null
    }
}
