/*
 * Turns four callback-based ContentApi feed requests into suspend functions that return the feed
 * items of a FeedResponse. Each request pairs a response listener that resumes with the items with
 * an error listener that resumes with the ApiError. All requests share the page size and phone
 * width read once from application resources. Most also send the session and user ids from
 * ProgramStatePreferences.
 */
package app.cachecontent

import network.ApiCallbacks
import api.ApiError
import api.ApiErrorCallback
import api2.ContentApi
import app.injection.ProgramStatePreferences
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.api.model.FeedResponse
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.dig.android.googleplay.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FeedContentFetcher @Inject constructor(private val contentService: ContentApi) {

    /**
     * These values are read from WeldaTraApplication.instance resources when the companion is
     * first initialised. The application instance must therefore exist before any fetch is made.
     * Both values are sent to the API as strings.
     */
    companion object {
        @JvmField
        val feedPerPageSize = WeldaTraApplication.instance.resources.getInteger(R.integer.feed_per_page_size)
        @JvmField
        val defaultPhoneWidth = WeldaTraApplication.instance.resources.getDimensionPixelSize(R.dimen.default_phone_width)
    }

    /**
     * The coroutine stays suspended until one of the two listeners fires. A continuation may be
     * resumed only once, so only one listener may call back for each request; a second resume
     * throws IllegalStateException.
     */
    suspend fun fetchBookmarks(nextToken: String, searchString: String?, page: String?): List<Feed> = suspendCoroutine { continuation ->
        try {
            contentService.getBookmarkedFeed(
                ProgramStatePreferences.sessionId,
                nextToken,
                ProgramStatePreferences.currentUserId,
                searchString,
                feedPerPageSize.toString(),
                defaultPhoneWidth.toString(),
                page,
                FeedResponseListener(continuation),
                FeedErrorListener(continuation)
            )
        } catch (e: Exception) {
            // This covers exceptions thrown synchronously while the request is being issued, so
            // the caller receives them from the suspend call. If a listener has already resumed,
            // this resume would fail as well.
            continuation.resumeWithException(e)
        }
    }


    /**
     * This listener returns response.feedItems directly, with no filtering; preparation is done by
     * the caller.
     */
    private class FeedResponseListener(private val continuation: Continuation<List<Feed>>) : ApiCallbacks.ResponseListener<FeedResponse> {
        override fun onResponse(response: FeedResponse) {
            handleResponse(response)
        }

        private fun handleResponse(response: FeedResponse) {
            continuation.resume(response.feedItems)
        }
    }

    /**
     * The base ApiErrorCallback handling runs first, and then the ApiError is rethrown to the
     * suspended caller.
     */
    private class FeedErrorListener(private val continuation: Continuation<List<Feed>>) : ApiErrorCallback() {
        override fun onError(error: ApiError) {
            super.onError(error)
            continuation.resumeWithException(error)
        }
    }

    /**
     * This uses getSubmittedFeed, and page is sent in the position after the user id. The listener
     * pair 2 behaves the same way as pair 1.
     */
    suspend fun fetchRecentActivity(nextToken: String, page: String?): List<Feed> = suspendCoroutine { continuation ->
        try {
            contentService.getSubmittedFeed(
                ProgramStatePreferences.sessionId,
                nextToken,
                ProgramStatePreferences.currentUserId,
                page,
                feedPerPageSize.toString(),
                defaultPhoneWidth.toString(),
                FeedResponseListener2(continuation),
                FeedErrorListener2(continuation)
            )
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }

    private class FeedResponseListener2(private val continuation: Continuation<List<Feed>>) : ApiCallbacks.ResponseListener<FeedResponse> {
        override fun onResponse(response: FeedResponse) {
            handleResponse(response)

        }


        private fun handleResponse(response: FeedResponse) {
            continuation.resume(response.feedItems)
        }
    }

    private class FeedErrorListener2(private val continuation: Continuation<List<Feed>>) : ApiErrorCallback() {
        override fun onError(error: ApiError) {
            super.onError(error)
            continuation.resumeWithException(error)
        }
    }

    /**
     * This request carries no next token; the search query and page follow the session and user
     * ids.
     */
    suspend fun fetchSubmissionSummaries(searchQuery: String, page: String?): List<Feed> = suspendCoroutine { continuation ->
        try {
            contentService.getSubmissionSummaryFeed(
                ProgramStatePreferences.sessionId,
                ProgramStatePreferences.currentUserId,
                searchQuery,
                page,
                feedPerPageSize.toString(),
                defaultPhoneWidth.toString(),
                FeedResponseListener3(continuation),
                FeedErrorListener3(continuation)
            )
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }

    private class FeedResponseListener3(private val continuation: Continuation<List<Feed>>) : ApiCallbacks.ResponseListener<FeedResponse> {
        override fun onResponse(response: FeedResponse) = handleResponse(response)

        private fun handleResponse(response: FeedResponse) {
            continuation.resume(response.feedItems)
        }
    }

    private class FeedErrorListener3(private val continuation: Continuation<List<Feed>>) : ApiErrorCallback() {
        override fun onError(error: ApiError) {
            super.onError(error)
            continuation.resumeWithException(error)
        }
    }

    /**
     * This request sends only the search type, page and width, without session, user or page size.
     * The page is non-null here, unlike in the other fetches.
     */
    suspend fun searchContent(searchType: String, page: String): List<Feed> = suspendCoroutine { continuation ->
        try {
            // Listener pair 4, like pairs 1 to 3, resumes with feedItems on success and with the
            // ApiError on failure.
            contentService.getProfileFeed(
                searchType,
                page,
                defaultPhoneWidth.toString(),
                FeedResponseListener4(continuation),
                FeedErrorListener4(continuation)
            )
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }

    private class FeedResponseListener4(private val continuation: Continuation<List<Feed>>) : ApiCallbacks.ResponseListener<FeedResponse> {
        override fun onResponse(response: FeedResponse) = handleResponse(response)

        private fun handleResponse(response: FeedResponse) {
            continuation.resume(response.feedItems)
        }
    }

    private class FeedErrorListener4(private val continuation: Continuation<List<Feed>>) : ApiErrorCallback() {
        override fun onError(error: ApiError) {
            super.onError(error)
            continuation.resumeWithException(error)
        }
    }

}
