package feed

import api.ApiError
import api.ApiErrorCallback
import api2.ContentApi
import api2.FeedApi
import app.feed3.ReactionLikeCardDataModel
import app.injection.ProgramStatePreferences
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.api.model.FeedResponse
import com.weldatra.advodroid.api.model.ReactionsResponse
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.util.ui.UIUtil
import com.weldatra.dig.android.googleplay.R
import e8.p_2
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Remote source of the feed: fetches feed pages, single feeds and a content item's reactions for
 * the current program and session.
 */
@Singleton
class FeedRepository @Inject constructor(
    private val feedApi: FeedApi,
    private val contentApi: ContentApi
) {

    /**
     * One page of the featured feed, narrowed by filter type or content channel; the ids page
     * forward (newer) or back (older). Returns the response's items unchanged.
     */
    suspend fun loadFeaturedFeed(
        filterType: String?,
        contentChannel: String?,
        newerThanId: String?,
        olderThanId: String?
    ): List<Feed> = suspendCoroutine { continuation ->
        val pageSize = WeldaTraApplication.instance.resources.getInteger(R.integer.feed_per_page_size)
        try {
            feedApi.getFeed(
                ProgramStatePreferences.sessionId,
                ProgramStatePreferences.currentUserId,
                olderThanId,
                newerThanId,
                contentChannel,
                filterType,
                pageSize.toString(),
                true,
                false,
                UIUtil.getDefaultPhoneWidth(),
                p_2.b_2<FeedResponse> { response -> continuation.resume(response.feedItems ?: emptyList()) },
                object : ApiErrorCallback() {
                    override fun onError(error: ApiError) {
                        super.onError(error)
                        continuation.resumeWithException(error)
                    }
                }
            )
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }

    fun getFeedPage(page: Int): Single<FeedResponse> = feedApi.getFeedPage(page)

    /**
     * The feeds of one id: a program-specific id is read as one content item of the current
     * program, any other as a feed of its own. The request starts when the Single is subscribed.
     */
    fun getFeed(feedId: String, programSpecific: Boolean): Single<List<Feed?>> = Single.create { emitter ->
        val errorCallback = object : ApiErrorCallback() {
            override fun onError(error: ApiError) {
                super.onError(error)
                emitter.tryOnError(error)
            }
        }
        if (programSpecific) {
            feedApi.getContent(feedId, { feed -> emitter.onSuccess(listOf(feed)) }, errorCallback)
        } else {
            feedApi.getFeedById(
                feedId,
                ProgramStatePreferences.sessionId,
                ProgramStatePreferences.currentUserId,
                "",
                { response -> emitter.onSuccess(response.feedItems ?: emptyList()) },
                errorCallback
            )
        }
    }

    /**
     * One page of the reactions of the given kind left on a content item, each as a row of the
     * likes list; the cursor is the last reaction id of the page before.
     */
    suspend fun likeItem(
        contentId: String?,
        reaction: String?,
        olderThanId: String?,
        pageSize: Int
    ): List<ReactionLikeCardDataModel> = suspendCoroutine { continuation ->
        try {
            contentApi.getReactions(
                ProgramStatePreferences.sessionId,
                contentId,
                ProgramStatePreferences.currentUserId,
                reaction,
                olderThanId,
                pageSize.toString(),
                p_2.b_2<ReactionsResponse> { response ->
                    continuation.resume(response.data.orEmpty().map { item ->
                        ReactionLikeCardDataModel(
                            userId = item.userId,
                            userName = item.displayName,
                            contentId = contentId,
                            reaction = item
                        )
                    })
                },
                object : ApiErrorCallback() {
                    override fun onError(error: ApiError) {
                        super.onError(error)
                        continuation.resumeWithException(error)
                    }
                }
            )
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }
}
