/*
 * Sends the feed and content requests: the main feed with its cursor and filter options, single
 * feeds and their contents with or without translation, a single content item, paged resource
 * lists exposed as an RxJava Single, and program memberships. Each method fills a params map or
 * JSON body and resolves a URL through the ServiceInfoManager passed to init. It then runs
 * ApiCall.ApiRequestBuilder with the caller's listener and error callback. getFeedPage adapts this
 * callback style: its Single runs loadFeedPage on subscription and forwards success or error to
 * the subscriber.
 */
package api2;

import com.google.gson.JsonObject;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.api.model.ProgramMembershipResponse;
import com.weldatra.advodroid.api.model.feed.Feed;
import com.weldatra.advodroid.util.ui.UIUtil;
import com.weldatra.dig.android.googleplay.R;

import api.ApiCall;
import api.ApiErrorCallback;
import api.BaseService;
import api.ServiceInfoManager;

import app.injection.ProgramStatePreferences;

import e8.e_2;
import e8.p_2;
import e8.u_2;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.HashMap;
import java.util.Map;

import json.JsonUtils;

/** API class to manage Feed end points **/
public class FeedApi extends BaseService {
    /**
     * init supplies the manager that every method reads through serviceInfoManager.
     */
    public FeedApi(ServiceInfoManager serviceInfoManager) {
        init(serviceInfoManager);
    }

    public void getFeed(
        String sessionId,
        String programId,
        String olderThanId,
        String newerThanId,
        String contentChannel,
        String filterType,
        String pageSize,
        boolean featured,
        boolean personalized,
        String width,
        p_2.b_2<FeedResponse> listener,
        ApiErrorCallback errorCallback
    ) {
        // Each optional param is added only when non-null, or, for the two booleans, when true, so
        // callers pass null to omit it. width is always put.
        Map<String, String> params = new HashMap<>();
        params.put("program", programId);
        if (olderThanId != null) {
            params.put("older_than_id", olderThanId);
        }
        if (newerThanId != null) {
            params.put("newer_than_id", newerThanId);
        }
        if (contentChannel != null) {
            // Choosing a content channel also forces pinned=true.
            params.put("content_channel", contentChannel);
            params.put("pinned", String.valueOf(true));
        }
        if (pageSize != null) {
            params.put("page_size", pageSize);
        }
        if (featured) {
            params.put("featured", String.valueOf(true));
        }
        if (personalized) {
            // personalized is sent as "1", while featured is sent as "true".
            params.put("personalized", "1");
        }

        if (filterType != null) {
            params.put("filter_type", filterType);
        }
        params.put("width", width);
        // The base is resolved from ProgramStatePreferences.getCurrentProgramId(), not from
        // programId, which only fills the param and key.
        String endPointUrl = serviceInfoManager.getVersionedServerUrl("v2",
            ProgramStatePreferences.getCurrentProgramId()) + "feed";
        // A null part concatenates as "null", so program "p1" with no filter or channel keys as
        // URL + "p1nullnull". Cursors and page size are not in the key.
        String cacheKey = endPointUrl + programId + filterType + contentChannel;

        new ApiCall.ApiRequestBuilder<FeedResponse>(endPointUrl, 0)
            .params(params)
            .responseType(FeedResponse.class)
            .sessionId(sessionId)
            .listener(listener).errorCallback(errorCallback)
            .cacheKey(cacheKey)
            .execute();
    }


    /**
     * @param id           feed id
     */
    public void getFeedById(String id, String user_id, String program_id,
            String feed_url, p_2.b_2<FeedResponse> listener,
            ApiErrorCallback errorCallback) {
        // width comes from UIUtil.getScreenWidth. The base is resolved from program_id joined
        // straight to feed_url, and user_id is sent as the session id.
        Map<String, String> params = new HashMap<>();
        params.put("program", program_id);
        params.put("width", UIUtil.getScreenWidth());


        String endPointUrl = serviceInfoManager.getVersionedServerUrl("v2",
            program_id + feed_url) + "feed"
            + "/" +
            id;
        String cacheKey = endPointUrl + program_id;

        new ApiCall.ApiRequestBuilder<FeedResponse>(endPointUrl, 0)
            .params(params)
            .responseType(FeedResponse.class)
            .sessionId(user_id)
            .listener(listener).errorCallback(errorCallback)
            .cacheKey(cacheKey)
            .execute();
    }

    /**
     * @param id           feed id
     */
    public void getTranslatedFeedContents(String id, String user_id, String program_id,
            boolean translated_text_required, p_2.b_2<FeedResponse> listener,
            ApiErrorCallback errorCallback) {
        // translate carries the boolean as "true" or "false". The default v2 base is used, so no
        // feed_url is needed.
        Map<String, String> params = new HashMap<>();
        params.put("program", program_id);
        params.put("translate", String.valueOf(
            translated_text_required));
        params.put("width", UIUtil.getScreenWidth());

        String endPointUrl = serviceInfoManager.getDefaultVersionedServerUrl("v2") +
            "feed/" + id + "/" +
            "show_contents";
        String cacheKey = endPointUrl + program_id;

        new ApiCall.ApiRequestBuilder<FeedResponse>(endPointUrl, 0)
            .params(params)
            .responseType(FeedResponse.class)
            .sessionId(user_id)
            .listener(listener).errorCallback(errorCallback)
            .cacheKey(cacheKey)
            .execute();
    }

    public void getContent(
        String id,
        p_2.b_2<Feed> listener,
        ApiErrorCallback errorCallback
    ) {
        // This uses the v3 base, with program in both path and params, and parses the response as
        // a single Feed.
        String programId = ProgramStatePreferences.getCurrentUserId();
        String sessionId = ProgramStatePreferences.getSessionId();
        Map<String, String> params = new HashMap<>();
        params.put("program", programId);
        params.put("width", UIUtil.getScreenWidth());

        String endPointUrl = serviceInfoManager.getDefaultVersionedServerUrl("v3") +
            "programs/" + programId +
            "/contents/" + id;
        String cacheKey = endPointUrl + programId;

        new ApiCall.ApiRequestBuilder<Feed>(endPointUrl, 0)
            .params(params)
            .responseType(Feed.class)
            .sessionId(sessionId)
            .listener(listener).errorCallback(errorCallback)
            .cacheKey(cacheKey)
            .execute();
    }

    public void getTranslatedFeed(String id, String user_id, String program_id,
            p_2.b_2<FeedResponse> listener,
            ApiErrorCallback errorCallback) {
        // Translation is always requested, and no width is sent.
        Map<String, String> params = new HashMap<>();
        params.put("program", program_id);
        params.put("translate",
            String.valueOf(true));


        String endPointUrl = serviceInfoManager.getDefaultVersionedServerUrl("v2") +
            "feed/" + id;
        String cacheKey = endPointUrl + program_id;

        new ApiCall.ApiRequestBuilder<FeedResponse>(endPointUrl, 0)
            .params(params)
            .responseType(FeedResponse.class)
            .sessionId(user_id)
            .listener(listener).errorCallback(errorCallback)
            .cacheKey(cacheKey)
            .execute();
    }

    public void getFeedContents(String id, String user_id, String program_id,
            String feed_url, p_2.b_2<FeedResponse> listener,
            ApiErrorCallback errorCallback) {
        // The URL is resolved as in getFeedById, with /show_contents appended.
        Map<String, String> params = new HashMap<>();
        params.put("program", program_id);
        params.put("width", UIUtil.getScreenWidth());


        String endPointUrl = serviceInfoManager.getVersionedServerUrl("v2",
            program_id + feed_url) + "feed"
            + "/" +
            id + "/" + "show_contents";
        String cacheKey = endPointUrl + program_id;

        new ApiCall.ApiRequestBuilder<FeedResponse>(endPointUrl, 0)
            .params(params)
            .responseType(FeedResponse.class)
            .sessionId(user_id)
            .listener(listener).errorCallback(errorCallback)
            .cacheKey(cacheKey)
            .execute();
    }

    public Single<FeedResponse> getFeedPage(int page) {
        // The page size is read from an integer resource when getFeedPage is called. Single.create
        // defers the request, so each subscription runs loadFeedPage again.
        final int pageSize = WeldaTraApplication.getInstance().getResources().getInteger(R.integer.feed_per_page_size);
        return Single.create(emitter -> this.loadFeedPage(pageSize, page, emitter));
    }

    private void loadFeedPage(int pageSize, int pageNumber,
            SingleEmitter<FeedResponse> singleEmitter) {
        // Requests the "resources" filter by page number. The key is the URL plus programId, so
        // all page numbers share it.
        String programId = ProgramStatePreferences.getCurrentUserId();
        String sessionId = ProgramStatePreferences.getSessionId();
        Map<String, String> params = new HashMap<>();
        params.put("program", programId);
        params.put("filter_type",
            "resources");
        params.put("page_size", Integer.toString(pageSize));
        params.put("page", String.valueOf(pageNumber));

        String url =
            serviceInfoManager.getVersionedServerUrl("v2",
                ProgramStatePreferences.getCurrentProgramId()) +
                "feed";
        String cacheKey = url + programId;
        new ApiCall.ApiRequestBuilder<FeedResponse>(url, 0)
            .responseType(FeedResponse.class)
            .sessionId(sessionId)
            .params(params)
            .listener(singleEmitter::onSuccess)
            .errorCallback(new ApiErrorCallback() {
                // The base onError runs first, then the emitter receives the error so the Single
                // fails.
                @Override
                public void onError(u_2 error) {
                    super.onError(error);
                    singleEmitter.onError(error);
                }
            })
            .cacheKey(cacheKey)
            .execute();
    }

    public void getMemberships(
        String sessionId,
        String userId,
        String filterType,
        p_2.b_2<ProgramMembershipResponse> listener,
        ApiErrorCallback apiErrorCallback
    ) {
        // userId is appended straight to the default API base, and filter_type travels in a JSON
        // body. No cacheKey is set, unlike every other request in this class.
        String endPointUrl = serviceInfoManager.getDefaultServerApiUrl() + userId;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("filter_type", filterType);
        final String body = JsonUtils.toJsonString(jsonObject);
        e_2 retryPolicy = new e_2(
            30_000,
            1,
            1.0f
        );

        new ApiCall.ApiRequestBuilder<ProgramMembershipResponse>(endPointUrl,
            1)
            .body(body)
            .responseType(ProgramMembershipResponse.class)
            .sessionId(sessionId)
            .retryPolicy(retryPolicy)
            .listener(listener)
            .errorCallback(apiErrorCallback)
            .execute();
    }
}
