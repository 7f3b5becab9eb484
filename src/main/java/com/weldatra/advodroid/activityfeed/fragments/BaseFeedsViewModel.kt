/*
 * Builds paged feed streams for three modes: a common filtered feed, a content list and a deep
 * link. Each load call first records its mode and parameters in this view model's fields, then
 * builds a remote mediator and hands it to getPagedFeedsFlow. The Pager's source factory reads
 * those same fields through createPagingSource, so a load call must come before the flow is
 * collected, and a later load call changes what newly created paging sources fetch.
 * submitFeedAction sends a per-card action over RxJava, and onCleared disposes any pending
 * request.
 */
package com.weldatra.advodroid.activityfeed.fragments

import app.feeds.FeedsPagingRemoteMediator
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.map
import assistant.AssistantRepository
import com.weldatra.advodroid.AppConstants
import com.weldatra.advodroid.api.model.FeedFilter
import com.weldatra.advodroid.api.model.feed.Feed
import app.feed.repository.FeedRepository
import logging.Logger
import dagger.hilt.android.lifecycle.HiltViewModel
import feed.ContentType
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.withIndex
import feed2.BaseCardDataModel as FeedUiItem

@HiltViewModel
class BaseFeedsViewModel @Inject constructor(
    private val mFeedRepository: FeedRepository,
    application: Application,
    private val assistantRepository: AssistantRepository
) : ViewModel() {

    private var contentListType: AppConstants.ContentAction? = null
    private var contentListId: String? = null
    private var feedSource: String? = null
    private var feedFilter: FeedFilter? = null
    private lateinit var mTypeFeed: AppConstants.NavigationSource
    val disposables = CompositeDisposable()

    fun submitFeedAction(feedId: String?, type: AppConstants.ContentEvent) {
        // A null feed id returns at once, with no request sent.
        feedId ?: return
        // The content list id takes precedence over the action name; if both are null, the list
        // type sent is null.
        val listType = contentListId ?: contentListType?.name
        // Success is ignored and errors are only logged; adding the subscription lets onCleared
        // dispose it.
        disposables.add(mFeedRepository.fetchActionStatus(feedId, listType, type).subscribe({
        }, {
            Logger.logError(it)
        }))
    }

    fun loadFeed(
        newFeedFilter: FeedFilter?,
        newFeedSource: String?,
        location: String,
        loggingPrefix: String?,
        feedModelConverter: ContentType,
    ): Flow<PagingData<FeedUiItem>> {
        // mTypeFeed is lateinit, so it has to be set before the Pager exists; createPagingSource
        // would otherwise throw on reading it.
        mTypeFeed = AppConstants.NavigationSource.COMMON
        feedFilter = newFeedFilter
        feedSource = newFeedSource
        val remoteMediator = FeedsPagingRemoteMediator.newCommon(
            mFeedRepository, newFeedFilter, newFeedSource, location,
            loggingPrefix
        )
        return getPagedFeedsFlow(remoteMediator, feedModelConverter)
    }

    fun loadContentList(
        newContentAction: AppConstants.ContentAction?,
        location: String,
        loggingPrefix: String?,
        newContentListId: String?,
        shouldFetch: String?,
        deeplinkUrl: String?,
    ): Flow<PagingData<FeedUiItem>> {
        mTypeFeed = AppConstants.NavigationSource.CONTENT_LIST
        contentListType = newContentAction
        contentListId = newContentListId
        val remoteMediator = FeedsPagingRemoteMediator.newContentList(
            mFeedRepository, newContentAction, location, loggingPrefix,
            newContentListId, shouldFetch, deeplinkUrl
        )
        // Content lists build their own converter, passing null for the first two arguments.
        val uiConverter = ContentType(null, null, location, loggingPrefix)
        return getPagedFeedsFlow(remoteMediator, uiConverter)
    }

    fun loadDeepLink(
        deeplinkUrl: String?, location: String, loggingPrefix: String?
    ): Flow<PagingData<FeedUiItem>> {
        mTypeFeed = AppConstants.NavigationSource.DEEP_LINK
        val remoteMediator = FeedsPagingRemoteMediator.newDeepLink(
            feedRepository = mFeedRepository,
            cardId = deeplinkUrl,
            location = location,
            deepLink = loggingPrefix
        )
        val uiConverter = ContentType(null, null, location, deeplinkUrl)
        return getPagedFeedsFlow(remoteMediator, uiConverter)
    }

    private fun createPagingSource(): PagingSource<Int, Feed> {
        // The source follows the mode set by the most recent load call; for example, after
        // loadDeepLink this returns createFeedPager(null, "DEEP_LINK").
        return when (mTypeFeed) {
            AppConstants.NavigationSource.CONTENT_LIST -> {
                mFeedRepository.createFeedPager(contentListId, contentListType?.name)
            }

            AppConstants.NavigationSource.DEEP_LINK ->
                mFeedRepository.createFeedPager(null, AppConstants.NavigationSource.DEEP_LINK.name)

            else -> mFeedRepository.createFeedPagerFromRemote(feedFilter?.type, feedSource)
        }
    }

    private fun getPagedFeedsFlow(
        remoteMediator: FeedsPagingRemoteMediator,
        uiConverter: ContentType,
    ): Flow<PagingData<FeedUiItem>> {

        // The positional PagingConfig arguments are page size 20, prefetch distance 20,
        // placeholders off and initial load size 20. The factory lambda runs again on every
        // invalidation, so each new source reads the current fields.
        return Pager(
            config = PagingConfig(20, 20, false, 20),
            initialKey = null,
            remoteMediator = remoteMediator,
            pagingSourceFactory = { createPagingSource() },
        ).flow
            .withIndex().map { (index, pagingData) ->
                pagingData.map {
                    uiConverter.convert(it, index)
                }
            }
    }

    override fun onCleared() {
        // Pending action requests are disposed before the base class clears.
        disposables.dispose()
        super.onCleared()
    }
}
