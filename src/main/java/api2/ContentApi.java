/*
 * Sends the content reads and upload-URL requests: bookmarked, following, submitted, profile and
 * summary-category feeds, reactions, feed and submission stats, the submit summary, and image and
 * video upload URLs. Each method builds query params, a URL from the ServiceInfoManager passed to
 * init, and a cache key. It then runs ApiCall.ApiRequestBuilder and returns the ApiCall from
 * execute to the caller. Ids arrive as arguments, or, for the upload URLs and profile feed, are
 * read from ProgramStatePreferences at call time. Most feeds page with page_size and an
 * older_than_id cursor; getProfileFeed sends a page number instead.
 */
package api2;

import com.google.gson.JsonObject;
import com.weldatra.advodroid.AppConstants;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.api.model.ImageUploadUrlResponse;
import com.weldatra.advodroid.api.model.ReactionsResponse;
import com.weldatra.advodroid.api.model.SubmissionStatsResponse;
import com.weldatra.advodroid.api.model.SubmitSummaryResponse;
import com.weldatra.advodroid.api.model.VideoUploadUrlResponse;

import api.ApiCall;
import api.ApiErrorCallback;
import api.BaseService;
import api.ServiceInfoManager;

import app.injection.ProgramStatePreferences;

import stats.FeedStatsResponse;

import e8.e_2;
import e8.p_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.StringUtils;
import json.JsonUtils;

/** API class to manage Content end points **/
public class ContentApi extends BaseService {
    /**
     * init supplies the manager that every method reads through serviceInfoManager.
     */
    public ContentApi(ServiceInfoManager serviceInfoManager) {
        init(serviceInfoManager);
    }

    /**
     * User's bookmarked content
     *
     */
    public ApiCall<FeedResponse> getBookmarkedFeed(String sessionId, String profileId, String programId,
            String feedId, String paging, String width, String readFilter,
            p_2.b_2<FeedResponse> listener, ApiErrorCallback errorCallback) {
        // Here paging holds the page size, sent as page_size, and feedId is the cursor, sent as
        // older_than_id. Each is dropped when StringUtils.isNotEmpty rejects it. width is always
        // put.
        Map<String, String> params = new HashMap<>();
        params.put("program", programId);
        params.put("width", width);
        if (StringUtils.isNotEmpty(paging)) {
            params.put("page_size", paging);
        }
        if (StringUtils.isNotEmpty(feedId)) {
            params.put("older_than_id", feedId);
        }
        // Read filter params
        if (readFilter != null && readFilter.equals(AppConstants.ReadFilter.UNREAD.name())) {
            // Only the UNREAD name adds viewed=false. A null or any other readFilter leaves viewed
            // out of the request.
            params.put("viewed", String.valueOf(false));
        }
        String endPointUrl = serviceInfoManager.getDefaultVersionedServerUrl("v2")
            + "profiles/" + profileId + "/contents/bookmarked";
        // The key appends programId to a URL that already holds profileId. For example, profile
        // "u1" in program "p1" keys as ".../profiles/u1/contents/bookmarked" + "p1". Paging and
        // filter params are not part of the key.
        String cacheKey = endPointUrl + programId;

        return new ApiCall.ApiRequestBuilder<FeedResponse>(endPointUrl, 0)
            .params(params)
            .responseType(FeedResponse.class)
            .sessionId(sessionId)
            .listener(listener).errorCallback(errorCallback)
            .cacheKey(cacheKey)
            .execute();
    }

    public ApiCall<FeedResponse> getFollowingFeed(String sessionId, String profileId, String programId,
            p_2.b_2<FeedResponse> listener, ApiErrorCallback errorCallback) {
        // There is no paging or width: only program is sent.
        Map<String, String> params = new HashMap<>();
        params.put("program", programId);

        String endPointUrl = serviceInfoManager.getDefaultVersionedServerUrl("v2")
            + "profiles/" + profileId + "/contents/following";
        String cacheKey = endPointUrl + programId;

        return new ApiCall.ApiRequestBuilder<FeedResponse>(endPointUrl, 0)
            .params(params)
            .responseType(FeedResponse.class)
            .sessionId(sessionId)
            .listener(listener).errorCallback(errorCallback)
            .cacheKey(cacheKey)
            .execute();
    }

    /**
     * This endpoint is used to get image upload URLs.
     */
    public ApiCall<ImageUploadUrlResponse> getImageUploadUrls(List<String> filenames,
            p_2.b_2<ImageUploadUrlResponse> listener, ApiErrorCallback errorCallback) {
        // This is the only method in this class that sets a retryPolicy. Session, profile and
        // program are read from ProgramStatePreferences rather than passed in.
        e_2 policy = new e_2(60000, 1, 1f);
        String sessionId = ProgramStatePreferences.getSessionId();
        String profileId = ProgramStatePreferences.getProfileId();
        String programId = ProgramStatePreferences.getCurrentUserId();

        Map<String, String> params = new HashMap<>();
        params.put("program", programId);
        JsonObject jsonObject = new JsonObject();
        // The filenames become a JSON array under "urls", so two names give
        // {"urls":["a.jpg","b.jpg"]}. program still travels as a query param.
        jsonObject.add("urls", JsonUtils.toJsonArray(filenames));
        String body = JsonUtils.toJsonString(jsonObject);

        String endPointUrl = serviceInfoManager.getDefaultVersionedServerUrl("v2")
            + "submissions/multi_image_upload_urls";
        // The key uses profileId, not the filenames, so every batch from one profile shares it.
        String cacheKey = endPointUrl + profileId;

        // This is the only builder call in this class with 1 as its second argument; all others
        // pass 0.
        return new ApiCall.ApiRequestBuilder<ImageUploadUrlResponse>(endPointUrl, 1)
            .body(body)
            .params(params)
            .responseType(ImageUploadUrlResponse.class)
            .retryPolicy(policy)
            .sessionId(sessionId)
            .listener(listener).errorCallback(errorCallback)
            .cacheKey(cacheKey)
            .execute();
    }

    /**
     * Reactions of a content item.
     */
    public ApiCall<ReactionsResponse> getReactions(String sessionId, String reactionsBaseUrl, String programId,
            String filter, String paging, String pageSize,
            p_2.b_2<ReactionsResponse> listener, ApiErrorCallback errorCallback) {
        // Here pageSize is the size and paging is the older_than_id cursor, the reverse of
        // getBookmarkedFeed's naming.
        Map<String, String> params = new HashMap<>();
        params.put("program", programId);
        if (StringUtils.isNotEmpty(pageSize)) {
            params.put("page_size", pageSize);
        }
        if (StringUtils.isNotEmpty(paging)) {
            params.put("older_than_id", paging);
        }

        // reactionsBaseUrl and filter become path segments, so "c7" and "f1" give
        // ".../contents/c7/reactions/f1". The key then appends reactionsBaseUrl again.
        String endPointUrl = serviceInfoManager.getDefaultVersionedServerUrl("v2")
            + "contents/" + reactionsBaseUrl +
            "/reactions/" + filter;
        String cacheKey = endPointUrl + reactionsBaseUrl;

        return new ApiCall.ApiRequestBuilder<ReactionsResponse>(endPointUrl, 0)
            .params(params)
            .responseType(ReactionsResponse.class)
            .sessionId(sessionId)
            .listener(listener).errorCallback(errorCallback)
            .cacheKey(cacheKey)
            .execute();
    }

    /**
     * User's submitted content
     *
     */
    public ApiCall<FeedResponse> getSubmittedFeed(String sessionId, String userId, String programId,
            String paging, String pageSize, String width,
            p_2.b_2<FeedResponse> listener, ApiErrorCallback errorCallback) {
        // As in getReactions, pageSize is the size and paging is the cursor. width is always sent,
        // and userId fills the profile path segment.
        Map<String, String> params = new HashMap<>();
        params.put("program", programId);
        params.put("width", width);
        if (StringUtils.isNotEmpty(pageSize)) {
            params.put("page_size", pageSize);
        }
        if (StringUtils.isNotEmpty(paging)) {
            params.put("older_than_id", paging);
        }

        String endPointUrl = serviceInfoManager.getDefaultVersionedServerUrl("v2")
            + "profiles/" + userId + "/contents/submitted";
        String cacheKey = endPointUrl + programId;

        return new ApiCall.ApiRequestBuilder<FeedResponse>(endPointUrl, 0)
            .params(params)
            .responseType(FeedResponse.class)
            .sessionId(sessionId)
            .listener(listener)
            .errorCallback(errorCallback)
            .cacheKey(cacheKey)
            .execute();
    }

    /**
     * @param id feed id
     *
     */
    public ApiCall<FeedStatsResponse> getFeedStats(String sessionId, String id, String programId,
            p_2.b_2<FeedStatsResponse> listener, ApiErrorCallback errorCallback) {
        // No params are sent: program and feed id are both in the path, and the key appends id
        // once more.
        String endpoint = serviceInfoManager.getDefaultVersionedServerUrl("v2") +
            "programs/" + programId +
            "/feed/" + id +
            "/stats";
        String cacheKey = endpoint + id;

        return new ApiCall.ApiRequestBuilder<FeedStatsResponse>(endpoint, 0)
            .responseType(FeedStatsResponse.class)
            .sessionId(sessionId)
            .listener(listener)
            .errorCallback(errorCallback)
            .cacheKey(cacheKey)
            .execute();
    }

    /**
     * Submitted feed content stats
     *
     */
    public ApiCall<SubmissionStatsResponse> getSubmissionStats(String sessionId, String profileId, String programId,
            p_2.b_2<SubmissionStatsResponse> listener, ApiErrorCallback errorCallback) {
        // The key is the URL plus profileId, which the URL already contains. It therefore varies
        // per profile but not per program.
        Map<String, String> params = new HashMap<>();
        params.put("program", programId);
        String endpoint = serviceInfoManager.getDefaultVersionedServerUrl("v2")
            + "profiles/" + profileId
            + "/submission_stats";
        String cacheKey = endpoint + profileId;

        return new ApiCall.ApiRequestBuilder<SubmissionStatsResponse>(endpoint, 0)
            .params(params)
            .responseType(SubmissionStatsResponse.class)
            .sessionId(sessionId)
            .listener(listener).errorCallback(errorCallback)
            .cacheKey(cacheKey)
            .execute();
    }

    /**
     * Submit summary
     *
     */
    public ApiCall<SubmitSummaryResponse> getSubmitSummary(String sessionId, String programId,
            p_2.b_2<SubmitSummaryResponse> listener, ApiErrorCallback errorCallback) {
        // The key is the URL plus programId, the only input this request takes besides the
        // session.
        Map<String, String> params = new HashMap<>();
        params.put("program", programId);
        String endPointUrl = serviceInfoManager.getDefaultVersionedServerUrl("v2")
            + "submissions/summary";
        String cacheKey = endPointUrl + programId;

        return new ApiCall.ApiRequestBuilder<SubmitSummaryResponse>(endPointUrl, 0)
            .params(params)
            .responseType(SubmitSummaryResponse.class)
            .sessionId(sessionId)
            .listener(listener).errorCallback(errorCallback)
            .cacheKey(cacheKey)
            .execute();
    }

    /**
     * Submit summary category feed
     *
     */
    public ApiCall<FeedResponse> getSubmissionSummaryFeed(String sessionId, String program, String reportId, String feedId,
            String paging, String width,
            p_2.b_2<FeedResponse> listener,
            ApiErrorCallback errorCallback) {

        // As in getBookmarkedFeed, paging is sent as page_size and feedId as older_than_id.
        // reportId is the last path segment.
        Map<String, String> params = new HashMap<>();
        params.put("program", program);
        params.put("width", width);
        if (StringUtils.isNotEmpty(paging)) {
            params.put("page_size", paging);
        }
        if (StringUtils.isNotEmpty(feedId)) {
            params.put("older_than_id", feedId);
        }
        String endPointUrl = serviceInfoManager.getDefaultVersionedServerUrl("v2")
            + "submissions/summary/" + reportId;
        String cacheKey = endPointUrl + program;

        return new ApiCall.ApiRequestBuilder<FeedResponse>(endPointUrl, 0)
            .params(params)
            .responseType(FeedResponse.class)
            .sessionId(sessionId)
            .listener(listener).errorCallback(errorCallback)
            .cacheKey(cacheKey)
            .execute();
    }

    public ApiCall<VideoUploadUrlResponse> getVideoUploadUrl(String filename,
            p_2.b_2<VideoUploadUrlResponse> listener,
            ApiErrorCallback errorCallback) {
        // filename is appended as the last path segment. Ids come from ProgramStatePreferences,
        // and the key uses profileId.
        String sessionId = ProgramStatePreferences.getSessionId();
        String profileId = ProgramStatePreferences.getProfileId();
        String programId = ProgramStatePreferences.getCurrentUserId();
        Map<String, String> params = new HashMap<>();
        params.put("program", programId);

        String endPointUrl = serviceInfoManager.getDefaultVersionedServerUrl("v2")
            + "submissions/video_upload_url/" + filename;
        String cacheKey = endPointUrl + profileId;

        return new ApiCall.ApiRequestBuilder<VideoUploadUrlResponse>(endPointUrl, 0)
            .params(params)
            .responseType(VideoUploadUrlResponse.class)
            .sessionId(sessionId)
            .listener(listener).errorCallback(errorCallback)
            .cacheKey(cacheKey)
            .execute();
    }

    public ApiCall<FeedResponse> getProfileFeed(String profileId, String page, String width,
            p_2.b_2<FeedResponse> listener, ApiErrorCallback errorCallback) {
        WeldaTraApplication.getInstance();
        String sessionId = ProgramStatePreferences.getSessionId();
        String programId = ProgramStatePreferences.getCurrentUserId();
        // profileId is appended straight to the default server API base, with no versioned prefix
        // or separator added here.
        String endPointUrl = serviceInfoManager.getDefaultServerApiUrl() + profileId;
        String cacheKey = endPointUrl + programId;

        // Paging is by page number here rather than by an older_than_id cursor.
        Map<String, String> params = new HashMap<>();
        params.put("program", programId);
        params.put("page", page);
        params.put("width", width);

        return new ApiCall.ApiRequestBuilder<FeedResponse>(endPointUrl, 0)
            .responseType(FeedResponse.class)
            .sessionId(sessionId)
            .params(params)
            .listener(listener).errorCallback(errorCallback)
            .cacheKey(cacheKey)
            .execute();
    }
}
