/*
 * Builds and submits the app's admin-side HTTP requests: program lookup, startup data, content
 * channels, policies, sessions, program memberships and push device registration. Each method
 * composes a URL from the ServiceInfoManager given to the constructor, mostly through getApiUrl
 * with a version key. It adds query parameters or a JSON body and hands the request to either
 * ApiCall.ApiRequestBuilder or LifeCycleAwareApiRequest, together with the caller's response and
 * error listeners. Program id, service name and session token come either from arguments or from
 * ProgramStatePreferences, so methods that read the preferences act on whatever program is stored
 * there when they run. Only getAboutPage returns its ApiCall; the other methods return nothing,
 * and results reach callers only through the listeners.
 */
package api2;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonObject;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.base.LifeCycleAwareApiRequest;
import com.weldatra.advodroid.api.model.BootStrapResponse;
import com.weldatra.advodroid.api.model.PoliciesResponse;
import com.weldatra.advodroid.api.model.ProgramMembershipRequestResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantBootStrapResponseRedux;
import com.weldatra.advodroid.api.model.channels.AboutPageResponse;
import com.weldatra.advodroid.api.model.channels.ContentChannelsResponse;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.model.ConsolidatedProgramData;
import com.weldatra.advodroid.model.ProgramResponse;
import com.weldatra.advodroid.model.PushNotificationRequestResponse;

import network.ApiCallbacks;
import network.RetryPolicy;

import java.util.HashMap;
import java.util.Map;

import api.ApiCall;
import api.ApiErrorCallback;
import api.BaseService;
import api.ServiceInfoManager;

import app.injection.ProgramStatePreferences;

import text.StringUtils;

public class AdminService extends BaseService {

    /**
     * Hands the manager to setServiceInfo; every request method below reads its base URLs through
     * serviceInfo.
     */
    public AdminService(ServiceInfoManager s) {
        setServiceInfo(s);
    }

    /*
     * This api will always use the session token
     */
    public ApiCall getAboutPage(String contentChannelID, String programID,
                                               ApiCallbacks.ResponseListener<AboutPageResponse> responseListener,
                                               ApiErrorCallback errorCallback) {
        String v2URL = serviceInfo.getApiUrl("v2");
        // No separator is added, so the path joins straight onto whatever getApiUrl returns; for
        // program 7 and channel 3 it ends in programs/7/content_channels/3/mobile_about_page.
        String url = v2URL + "programs/" + programID + "/content_channels/" + contentChannelID + "/mobile_about_page";
        // The tag is the full URL with content_channels appended, so each program and channel pair
        // gets its own tag.
        String tag = url + "content_channels";
        // Of the builder-based methods here, only this one and getAppStartup set a retry policy.
        return new ApiCall.ApiRequestBuilder<AboutPageResponse>(url, 0)
                .responseType(AboutPageResponse.class)
                .authToken(ProgramStatePreferences.getSessionToken())
                .retryPolicy(new RetryPolicy(10000, 2, 1f))
                .listener(responseListener)
                .errorListener(errorCallback)
                .tag(tag)
                .submit();
    }

    public void getAssistantBootstrap(ApiCallbacks.ResponseListener<AssistantBootStrapResponseRedux>
                                                                responseListener,
                                        ApiErrorCallback errorCallback) {
        // Both the program id and the token come from the preferences, so the request targets the
        // currently stored program.
        String programId = ProgramStatePreferences.getProgramId();
        // This base URL comes from the service named in the preferences rather than from
        // getApiUrl, and the slash before the path is added here.
        String baseUrl = serviceInfo.getServiceBaseUrl(ProgramStatePreferences.getServiceName()) + "/";
        // For program 42 the path is programs/42/assistant/bootstrap.
        String url = baseUrl + "programs/" + programId + "/assistant/bootstrap";
        final String tag = url + "assistant";
        new ApiCall.ApiRequestBuilder<AssistantBootStrapResponseRedux>(url, 0)
                .responseType(AssistantBootStrapResponseRedux.class)
                .listener(responseListener)
                .errorListener(errorCallback)
                .authToken(ProgramStatePreferences.getSessionToken())
                .tag(tag)
                .submit();
    }

    public void detectBootstrap(String appIdentifier, String platform, LifecycleOwner lifecycleOwner,
                                       ApiCallbacks.ResponseListener<BootStrapResponse>
                                                 responseListener,
                                       ApiErrorCallback errorCallback
    ) {
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("app_identifier", appIdentifier);
        parms.put("platform", platform);
        String defaultURL = serviceInfo.getApiUrl("default");
        // app_identifier and platform are appended as query parameters to the bootstrap/detect
        // path on the default API URL.
        String url = web.QueryParamUtil.appendParams(defaultURL + "bootstrap/detect", parms);
        // The tag is built from the full URL, query string included, with programs appended.
        String tag = url + "programs";
        // The request is bound to lifecycleOwner, and null is passed in the position where
        // getProgram passes its token.
        LifeCycleAwareApiRequest jsObjRequest2 =
                new LifeCycleAwareApiRequest(lifecycleOwner, url, null, BootStrapResponse.class,
                        json.JsonUtils.getGson(), null, responseListener,
                        errorCallback, 0, tag);
        // Caching is switched off for this request before it is enqueued.
        jsObjRequest2.setShouldCache(false);
        jsObjRequest2.enqueue();
    }

    public void getAppStartup(final String sessionToken, final String programId,
                     final ApiCallbacks.ResponseListener<ConsolidatedProgramData> responseListener,
                     final ApiErrorCallback errorCallback) {
        // When StringUtils.isEmpty reports programId empty, the method returns without submitting,
        // so neither listener is ever called.
        if (StringUtils.isEmpty(programId)) {
            return;
        }

        final Map<String, String> params = new HashMap<String, String>();

        // String.format fills in the id, so programId 42 gives programs/42/app_startup on the v3
        // API URL.
        final String url = serviceInfo.getApiUrl("v3") + String.format("programs/%s/app_startup", programId);
        final String tag = url + "programs/%s/app_startup";

        // Startup gets a dedicated retry policy; getAboutPage is the only other builder call here
        // that sets one.
        RetryPolicy retry = new RetryPolicy(30000, 1, 1f);

        new ApiCall.ApiRequestBuilder<ConsolidatedProgramData>(url, 0)
                .params(params)
                .responseType(ConsolidatedProgramData.class)
                .listener(responseListener)
                .errorListener(errorCallback)
                .authToken(sessionToken)
                .tag(tag)
                .retryPolicy(retry)
                .submit();
    }

    /** As getContentChannels. */
    public void getChannels(String sessionToken, String programId,
                     ApiCallbacks.ResponseListener<ContentChannelsResponse> responseListener,
                     ApiErrorCallback errorCallback) {
        getContentChannels(sessionToken, programId, responseListener, errorCallback);
    }

    /** As getContentChannelsByIds. */
    public void getChannel(String sessionToken, String programId, String ids,
                     ApiCallbacks.ResponseListener<ContentChannelsResponse> responseListener,
                     ApiErrorCallback errorCallback) {
        getContentChannelsByIds(sessionToken, programId, ids, responseListener, errorCallback);
    }

    public void getContentChannelsByIds(final String sessionToken, final String programId, final String ids,
                     final ApiCallbacks.ResponseListener<ContentChannelsResponse> responseListener,
                     final ApiErrorCallback errorCallback) {
        // Unlike getContentChannels, this method has no empty check on programId. The ids string
        // is sent as a single query value, exactly as the caller formatted it.
        Map<String, String> params = new HashMap<String, String>();
        params.put("program_id", programId);
        params.put("ids", ids);

        String url = serviceInfo.getApiUrl("v2") + "content_channels";
        // Both content channel methods build the same URL and tag, so their requests share one tag
        // even when the query differs.
        String tag = url + "content_channels";
        new ApiCall.ApiRequestBuilder<ContentChannelsResponse>(url, 0)
                .params(params)
                .responseType(ContentChannelsResponse.class)
                .listener(responseListener)
                .errorListener(errorCallback)
                .authToken(sessionToken)
                .tag(tag)
                .submit();
    }

    public void getContentChannels(final String sessionToken, final String programId,
                     final ApiCallbacks.ResponseListener<ContentChannelsResponse> responseListener,
                     final ApiErrorCallback errorCallback) {

        // Returns without submitting when programId is empty, as getAppStartup does.
        if (StringUtils.isEmpty(programId)) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("program_id", programId);

        String url = serviceInfo.getApiUrl("v2") + "content_channels";
        String tag = url + "content_channels";
        new ApiCall.ApiRequestBuilder<ContentChannelsResponse>(url, 0)
                .params(params)
                .responseType(ContentChannelsResponse.class)
                .listener(responseListener)
                .errorListener(errorCallback)
                .authToken(sessionToken)
                .tag(tag)
                .submit();
    }

    public void getPolicies(String token,
                     ApiCallbacks.ResponseListener<PoliciesResponse> responseListener,
                     ApiErrorCallback errorCallback) {
        // The program id is read from the preferences, while the token comes from the caller.
        String programId = ProgramStatePreferences.getProgramId();
        // For program 42 the path is programs/42/policies under the v1 API URL.
        String url = serviceInfo.getApiUrl("v1") + "programs/" + programId + "/policies";
        String tag = url + "policies";

        new ApiCall.ApiRequestBuilder<PoliciesResponse>(url, 0)
                .responseType(PoliciesResponse.class)
                .authToken(token)
                .listener(responseListener)
                .errorListener(errorCallback)
                .tag(tag)
                .submit();
    }

    public void getProgram(LifecycleOwner lifecycleOwner,
                     final String token, final String programId,
                     ApiCallbacks.ResponseListener<ProgramResponse> responseListener,
                     ApiErrorCallback errorCallback) {
        // This default is the v2 API URL plus programs/<id>, for example programs/42.
        String url = serviceInfo.getApiUrl("v2") +
                "programs/" + programId;
        final Map<String, String> params = new HashMap<String, String>();
        // resolution=xxlarge is sent whichever of the two URLs is chosen below.
        params.put("resolution", "xxlarge");

        // isLoggedInProgramId runs on every call because it is evaluated first. The v2 path URL is kept
        // when it returns true or when no programs base URL is set. Otherwise the request goes to
        // the programs base URL plus "/v1/programs", with program_id as a query parameter.
        if (CacheManager.instance.getProgramDataCache().isLoggedInProgramId(programId) || !StringUtils.isNotEmpty(serviceInfo.getProgramsBaseUrl())) {
        } else {
            // For example, with programId 42 that is not the logged-in one and a programs base URL
            // B, the final URL is B/v1/programs, with program_id=42 and resolution=xxlarge added
            // as query parameters by appendParams below.
            url = serviceInfo.getProgramsBaseUrl() + "/v1/programs";
            params.put("program_id", programId);
        }

        // LifeCycleAwareApiRequest is given the URL with the parameters already appended.
        final String url2 = web.QueryParamUtil.appendParams(url, params);
        // The tag includes the whole query string, so different program ids get different tags.
        final String tag = url2 + "programs";
        LifeCycleAwareApiRequest jsObjRequest2 =
                new LifeCycleAwareApiRequest(lifecycleOwner, url2, null, ProgramResponse.class, json.JsonUtils.getGson(), token, responseListener,
                        errorCallback, 0, tag);
        jsObjRequest2.setShouldCache(false);
        jsObjRequest2.enqueue();
    }


    public void getProgramByDomain(String domainURL,
                     ApiCallbacks.ResponseListener<ProgramResponse> responseListener,
                     ApiErrorCallback errorCallback
    ) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("domain", domainURL);
        String url = serviceInfo.getApiUrl("v2") + "programs";
        // The empty branch keeps the v2 programs URL when no programs base URL is set; otherwise
        // the base plus /v1/programs is used, and domain is sent as a parameter either way.
        if (!StringUtils.isNotEmpty(serviceInfo.getProgramsBaseUrl())) {
        } else {
            url = serviceInfo.getProgramsBaseUrl() + "/v1/programs";
        }
        final String tag = url + "programs";
        // No authToken is set on this builder.
        new ApiCall.ApiRequestBuilder<ProgramResponse>(url, 0)
                .params(params)
                .responseType(ProgramResponse.class)
                .listener(responseListener)
                .errorListener(errorCallback)
                .tag(tag)
                .submit();
    }

    public void getProgramByAppIdentifier(String appIdentifier, String platform, ApiCallbacks.ResponseListener<ProgramResponse> responseListener,
                     ApiErrorCallback errorCallback) {
        // Unlike getProgramByDomain and getProgramBySlug, this lookup always uses the v2 programs
        // URL and ignores any programs base URL.
        Map<String, String> paramns = new HashMap<String, String>();
        paramns.put("app_identifier", appIdentifier);
        paramns.put("platform", platform);
        paramns.put("resolution", "xxlarge");

        String baseURL = serviceInfo.getApiUrl("v2");
        String url = baseURL + "programs";

        final String tag = url + "programs";

        new ApiCall.ApiRequestBuilder<ProgramResponse>(url, 0)
                .params(paramns)
                .responseType(ProgramResponse.class)
                .listener(responseListener)
                .errorListener(errorCallback)
                .tag(tag)
                .submit();
    }


    /** As getProgram, bound to the context's lifecycle when it has one. */
    public void fetchProgram(android.content.Context context, String token, String programId,
                     ApiCallbacks.ResponseListener<ProgramResponse> responseListener,
                     ApiErrorCallback errorCallback) {
        // Any context that is not a LifecycleOwner is passed on to getProgram as a null owner.
        getProgram(context instanceof LifecycleOwner ? (LifecycleOwner) context : null, token, programId,
                responseListener, errorCallback);
    }

    public void fetchProgramBySlug(String orgSlug, String programSlug,
                     ApiCallbacks.ResponseListener<ProgramResponse> responseListener,
                     ApiErrorCallback errorCallback) {
        getProgramBySlug(orgSlug, programSlug, responseListener, errorCallback);
    }

    public void getProgramBySlug(String orgSlug, String programSlug,
                     ApiCallbacks.ResponseListener<ProgramResponse> responseListener,
                     ApiErrorCallback errorCallback) {

        // org_slug and program_slug are sent as parameters, and the URL follows the same
        // programs-base-URL rule as getProgramByDomain.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("org_slug", orgSlug);
        params.put("program_slug", programSlug);

        String url = serviceInfo.getApiUrl("v2") + "programs";
        if (!StringUtils.isNotEmpty(serviceInfo.getProgramsBaseUrl())) {
        } else {
            url = serviceInfo.getProgramsBaseUrl() + "/v1/programs";
        }

        final String tag = url + "programs";

        new ApiCall.ApiRequestBuilder<ProgramResponse>(url, 0)
                .params(params)
                .responseType(ProgramResponse.class)
                .listener(responseListener)
                .errorListener(errorCallback)
                .tag(tag)
                .submit();

    }

    /**
     * The programs that match one lookup value (an email or org slugs, as the query type says),
     * from the sign-in step's endpoint.
     */
    public void fetchPrograms(String endpoint, LifecycleOwner lifecycleOwner, String queryType, String value,
                     ApiCallbacks.ResponseListener<ProgramResponse> responseListener,
                     ApiErrorCallback errorCallback) {
        // The endpoint is appended directly to the v2 API URL, so endpoint programs targets the
        // same path that getProgramByAppIdentifier uses.
        getProgramWithParam(serviceInfo.getApiUrl("v2") + endpoint, lifecycleOwner, queryType, value,
                responseListener, errorCallback);
    }

    /** The programs of the given org slugs. */
    public void fetchPrograms(String orgSlugs,
                     ApiCallbacks.ResponseListener<ProgramResponse> responseListener,
                     ApiErrorCallback errorCallback) {
        // Becomes a lookup on the v2 programs path with org_slugs as its single query parameter
        // and no lifecycle owner.
        fetchPrograms("programs", null, "org_slugs", orgSlugs, responseListener, errorCallback);
    }

    public void getProgramWithParam(final String baseURL, LifecycleOwner lifecycleOwner, String param, String value,
                     ApiCallbacks.ResponseListener<ProgramResponse> responseListener,
                     ApiErrorCallback errorCallback) {
        // The tag is taken from baseURL before the parameter is appended, so lookups with
        // different values on one endpoint share a tag, unlike getProgram.
        final String tag = baseURL + "programs";

        final Map<String, String> params = new HashMap<String, String>();
        // Only the one pair is sent; for example, param org_slugs with value acme adds
        // org_slugs=acme to the query.
        params.put(param, value);

        final String url2 = web.QueryParamUtil.appendParams(baseURL, params);
        // This request gets its own retry policy, applied through setRetryPolicy before it is
        // enqueued.
        RetryPolicy policy = new RetryPolicy(0, -1, 1f);
        LifeCycleAwareApiRequest jsObjRequest2 =
                new LifeCycleAwareApiRequest(lifecycleOwner, url2, null, ProgramResponse.class,
                        json.JsonUtils.getGson(), null, responseListener, errorCallback, 0, tag);
        jsObjRequest2.setRetryPolicy(policy);
        jsObjRequest2.setShouldCache(false);
        jsObjRequest2.enqueue();
    }

    public void createSession(boolean protectedne,
                     ApiCallbacks.ResponseListener<String> responseListener,
                     ApiErrorCallback errorCallback) {

        WeldaTraApplication.getInstance();

        // The program_id in the body is read from the preferences, so it names the currently
        // stored program rather than one chosen by the caller.
        String programId = ProgramStatePreferences.getProgramId();

        String baseUrl = serviceInfo.getApiUrl("v2");

        String url = baseUrl + "sessions";

        final String tag = url + "sessions";

        // The body is a JSON object with two fields; for program 42 and protectedne true, it holds
        // program_id "42" and protected true.
        JsonObject j = new JsonObject();
        j.addProperty("program_id", programId);
        j.addProperty("protected", Boolean.valueOf(protectedne));

        // The response is taken as a plain String rather than as a model class.
        new ApiCall.ApiRequestBuilder<String>(url, 2)
                .body(json.JsonUtils.toJson(j))
                .listener(responseListener)
                .responseType(String.class)
                .authToken(ProgramStatePreferences.getSessionToken())
                .errorListener(errorCallback)
                .tag(tag)
                .submit();
    }

    public void logout(String appIdentifer, String programId, String token, String programIds,
                     ApiCallbacks.ResponseListener<String> responseListener,
                     ApiErrorCallback errorCallback) {
        String baseURL = serviceInfo.getApiUrl("v2");

        String url = baseURL + "sessions/logout";

        final Map<String, String> params = new HashMap<String, String>();
        params.put("program_id", programId);
        params.put("app_identifier", appIdentifer);
        // program_id and app_identifier are always put into the map, while program_ids is added
        // only when StringUtils.isNotEmpty accepts it.
        if (StringUtils.isNotEmpty(programIds)) {
            params.put("program_ids", programIds);
        }
        String tag = url + "sessions";
        // Like unregisterPushDevice, this request sets no responseType.
        new ApiCall.ApiRequestBuilder<String>(url, 1)
                .params(params)
                .listener(responseListener)
                .errorListener(errorCallback)
                .authToken(token)
                .tag(tag)
                .submit();

    }

    public void updateProgramMembership(String token, String programMembershipId, String requestJson,
                     ApiCallbacks.ResponseListener<ProgramMembershipRequestResponse> responseListener,
                     ApiErrorCallback errorCallback) {
        // The membership id is the last path segment, and requestJson is sent unchanged as the
        // body.
        String url = serviceInfo.getApiUrl("v2") + "program_memberships/" + programMembershipId;
        String tag = url + "programs";
        new ApiCall.ApiRequestBuilder<ProgramMembershipRequestResponse>(url, 2)
                .body(requestJson)
                .responseType(ProgramMembershipRequestResponse.class)
                .listener(responseListener)
                .errorListener(errorCallback)
                .authToken(token)
                .tag(tag)
                .submit();
    }

    public void registerPushDevice(String token,
                     PushNotificationRequestResponse push,
                     ApiCallbacks.ResponseListener<PushNotificationRequestResponse> responseListener,
                     ApiErrorCallback errorCallback) {
        // Registration uses the v1 URL of the service named in the preferences, while
        // unregisterPushDevice uses that service's v2 URL and scopes the path to the stored
        // program.
        String baseUrl = serviceInfo.getServiceApiUrl("v1", ProgramStatePreferences.getServiceName());
        String url = baseUrl + "push_notification_devices";
        String tag = url + "push_notification_devices";

        // The push object is serialised as the body, and the reply is parsed back into the same
        // PushNotificationRequestResponse type.
        new ApiCall.ApiRequestBuilder<PushNotificationRequestResponse>(url, 1)
                .body(json.JsonUtils.toJson(push))
                .responseType(PushNotificationRequestResponse.class)
                .authToken(token)
                .listener(responseListener)
                .errorListener(errorCallback)
                .tag(tag).submit();
    }

    public void unregisterPushDevice(String token,
                     ApiCallbacks.ResponseListener<String> responseListener,
                     ApiErrorCallback errorCallback) {
        final String programId = ProgramStatePreferences.getProgramId();
        String baseUrl = serviceInfo.getServiceApiUrl("v2", ProgramStatePreferences.getServiceName());
        String url =
                baseUrl + "programs/" + programId + "/push_notification_devices";
        String tag = url + "push_notification_devices";

        // No body or parameters are sent; the request carries only the URL with the stored program
        // id, plus the token.
        new ApiCall.ApiRequestBuilder<String>(url, 3)
                .authToken(token)
                .listener(responseListener)
                .errorListener(errorCallback)
                .tag(tag)
                .submit();
    }

}
