package app.feeds

import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.InitializeAction
import androidx.paging.RemoteMediator.MediatorResult
import app.feed.repository.FeedRepository
import com.weldatra.advodroid.AppConstants
import com.weldatra.advodroid.api.model.FeedFilter
import com.weldatra.advodroid.api.model.feed.Feed
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A [RemoteMediator] implementation that uses the id of the last loaded item to fetch new data for feed pagination.
 */

class FeedsPagingRemoteMediator : RemoteMediator<Int, Feed> {

    private val feedRepository: FeedRepository
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    private var feedSource: AppConstants.ContentAction? = null
    private var searchKey: String? = null
    private var filterKey: String? = null
    private var viewAllKey: String? = null
    private var submissionKey: String? = null
    private lateinit var mTypeFeed: AppConstants.NavigationSource
    private var latLong: String? = null
    private var feedFilter: FeedFilter? = null
    private var page: Int = 0
    private var deepLink: String? = null

    /**
     * @param mFeedRepository Used to interact with the feeds database
     */
    constructor(mFeedRepository: FeedRepository) : super() {
        this.feedRepository = mFeedRepository
    }

    /**
     * @param feedRepository Used to interact with the feeds database
     * @param feedFilter filter to fetch feeds from remote
     * @param latLong optional, passed to the repository as the user location
     * @param location not used by the mediator
     * @param cardLocation not used by the mediator
     */
    constructor(
        feedRepository: FeedRepository,
        feedFilter: FeedFilter?,
        latLong: String?,
        location: String,
        cardLocation: String?
    ) : this(feedRepository) {
        this.latLong = latLong
        this.feedFilter = feedFilter
        // Setting mTypeFeed here assigns the lateinit property. The repository-only constructor
        // leaves it unset, so load() would throw on the first read.
        mTypeFeed = AppConstants.NavigationSource.COMMON
    }

    /**
     * @param feedRepository Used to interact with the feeds database
     * @param feedSource selects which content list is queried
     * @param location not used by the mediator
     * @param searchKey optional search text
     * @param filterKey optional, sent with bookmark queries
     * @param viewAllKey optional, used for SEARCH_VIEW_ALL
     * @param submissionKey optional use in SUBMISSION_SUMMARY
     */
    constructor(
        feedRepository: FeedRepository,
        feedSource: AppConstants.ContentAction?,
        location: String,
        searchKey: String?,
        filterKey: String?,
        viewAllKey: String?,
        submissionKey: String?
    ) : this(feedRepository) {
        this.feedSource = feedSource
        this.searchKey = searchKey
        this.filterKey = filterKey
        this.viewAllKey = viewAllKey
        this.submissionKey = submissionKey
        mTypeFeed = AppConstants.NavigationSource.CONTENT_LIST
    }

    /**
     * @param feedRepository Used to interact with the feeds database
     * @param cardId not used by the mediator
     * @param location not used by the mediator
     * @param deepLink feed id synced on refresh for [AppConstants.NavigationSource.DEEP_LINK]
     */
    constructor(
        feedRepository: FeedRepository,
        cardId: String?,
        location: String,
        deepLink: String?
    ) : this(feedRepository) {
        this.deepLink = deepLink
        mTypeFeed = AppConstants.NavigationSource.DEEP_LINK
    }

    /**
     * Always starts with an initial refresh.
     * */
    override suspend fun initialize(): InitializeAction {
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    /**
     * This method determines if you need to load more items, and where to load it from.
     * It looks at two things.
     * - Is this an initial load or an append?
     * - Is there a valid "key" to load more data from?
     * @param loadType tells us if this is an initial load, an append or a refresh
     * @param state This provides us with the [page size][PagingState.config] and a
     * [list of loaded items][PagingState.pages]
     */
    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, Feed>
    ): MediatorResult {
        return try {
            when (loadType) {
                LoadType.REFRESH -> {
                    // REFRESH resets the counter so SEARCH_VIEW_ALL starts over from page 1; each
                    // APPEND on CONTENT_LIST then moves to 2, 3 and so on.
                    page = 1
                    val feedList = refreshFeed()
                    // Fewer items than one page means the source is exhausted; a null result
                    // counts as zero, so it also ends pagination.
                    return MediatorResult.Success((feedList?.size ?: 0) < state.config.pageSize)
                }
                /// Do not handle backward pagination so return
                LoadType.PREPEND -> return MediatorResult.Success(true)
                LoadType.APPEND -> {
                    // With nothing loaded yet there is no id to page from, so the mediator reports
                    // success without ending pagination.
                    val item: Feed = state.lastItemOrNull() ?: return MediatorResult.Success(
                        endOfPaginationReached = false
                    )
                    // An item with a null id likewise cannot serve as a cursor, so the mediator
                    // returns success with more pages still expected.
                    return item.id?.let { itemId ->
                        withContext(Dispatchers.IO) {
                            if (mTypeFeed == AppConstants.NavigationSource.COMMON) {
                                // Page only without a filter or with a filter that supports pagination
                                if (feedFilter == null || feedFilter?.isPaginationSupported == true) {
                                    val feedList = loadFeedsForQuery(itemId)
                                    return@withContext MediatorResult.Success(endOfPaginationReached = (feedList?.size ?: 0) < state.config.pageSize)
                                }
                            } else if (mTypeFeed == AppConstants.NavigationSource.CONTENT_LIST) {
                                // The page number is raised before the query, so the first append
                                // after a refresh requests page 2. Only SEARCH_VIEW_ALL sends this
                                // number; the other content lists page by item id.
                                page++
                                val feedList = try {
                                    loadFeedsForQuery(itemId)
                                } catch (e: Exception) {
                                    page--
                                    throw e
                                }
                                return@withContext MediatorResult.Success(endOfPaginationReached =
                                    (feedList?.size ?: 0) < state.config.pageSize)
                            }

                            // A COMMON feed whose filter does not support pagination, and a
                            // DEEP_LINK feed, reach this line without loading anything, and
                            // pagination is not marked as ended.
                            return@withContext MediatorResult.Success(false)
                        }
                    } ?: MediatorResult.Success(endOfPaginationReached = false)
                }
            }
        } catch (e: Exception) {
            // Any exception from the repository becomes an error result, so Paging can report it
            // and retry instead of crashing.
            MediatorResult.Error(e)
        }
    }

    /**
     * A null itemId means a refresh starting from the top of the list; otherwise the id of the
     * last loaded item is the cursor. Each source packs its keys in its own fixed order, and
     * sources not listed here load nothing.
     */
    private suspend fun loadFeedsByContentList(itemId: String?): List<Feed?>? {
        return when (feedSource) {
            AppConstants.ContentAction.BOOKMARK -> {
                feedRepository.fetchFeedsByFilter(
                    filterOption = feedSource,
                    filterKeys = arrayOf(searchKey, itemId, filterKey)
                )
            }
            AppConstants.ContentAction.SEARCH_VIEW_ALL -> {
                feedRepository.fetchFeedsByFilter(
                    filterOption = feedSource,
                    filterKeys = arrayOf(viewAllKey, page.toString())
                )
            }
            AppConstants.ContentAction.SUBMISSION_SUMMARY -> {
                feedRepository.fetchFeedsByFilter(
                    filterOption = feedSource,
                    filterKeys = arrayOf(submissionKey, itemId)
                )
            }
            AppConstants.ContentAction.RECENT -> {
                feedRepository.fetchFeedsByFilter(
                    filterOption = feedSource,
                    filterKeys = arrayOf(searchKey, itemId)
                )
            }
            else -> {
                listOf()
            }
        }
    }

    /**
     * A null feedSource means the mediator was built with the COMMON constructor, so the general
     * feed endpoint is paged by item id; otherwise the content-list query is used.
     */
    private suspend fun loadFeedsForQuery(itemId: String): List<Feed?>? {
        return (if (feedSource == null)
            feedRepository.fetchFeedListPage(feedFilter?.type, latLong, itemId) else loadFeedsByContentList(itemId))
    }

    private suspend fun refreshFeed(): List<Feed?>? {
        return when (mTypeFeed) {
            AppConstants.NavigationSource.COMMON -> {
                feedRepository.fetchFeedList(filterOption = feedFilter?.type, lat_long = latLong)
            }
            AppConstants.NavigationSource.CONTENT_LIST -> {
                loadFeedsByContentList(null)
            }
            AppConstants.NavigationSource.DEEP_LINK -> {
                // This only syncs the single deep-linked feed into storage; nothing is returned to
                // count against the page size.
                feedRepository.syncFeeds(
                    feedId = deepLink,
                    source = AppConstants.NavigationSource.DEEP_LINK.name
                )
                listOf()
            }
            else -> listOf()
        }
    }

    companion object {
        fun newContentList(
            feedRepository: FeedRepository,
            feedSource: AppConstants.ContentAction?,
            location: String,
            searchKey: String?,
            filterKey: String?,
            viewAllKey: String?,
            submissionKey: String?
        ): FeedsPagingRemoteMediator {
            return FeedsPagingRemoteMediator(
                feedRepository = feedRepository,
                feedSource = feedSource,
                location = location,
                searchKey = searchKey,
                filterKey = filterKey,
                viewAllKey = viewAllKey,
                submissionKey = submissionKey
            )
        }

        fun newDeepLink(
            feedRepository: FeedRepository,
            cardId: String?,
            location: String,
            deepLink: String?
        ): FeedsPagingRemoteMediator {
            return FeedsPagingRemoteMediator(
                feedRepository = feedRepository,
                cardId = cardId,
                location = location,
                deepLink = deepLink
            )
        }

        fun newCommon(
            feedRepository: FeedRepository,
            feedFilter: FeedFilter?,
            latLong: String?,
            location: String,
            cardLocation: String?
        ): FeedsPagingRemoteMediator {
            return FeedsPagingRemoteMediator(
                feedRepository = feedRepository,
                feedFilter = feedFilter,
                latLong = latLong,
                location = location,
                cardLocation = cardLocation
            )
        }
    }
}
