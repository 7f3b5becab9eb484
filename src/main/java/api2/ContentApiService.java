/*
 * Builds and fires HTTP calls for content, reactions, engagements, channel follows, profiles,
 * organization pages, links, avatar upload and form responses. Each method composes a URL from the
 * inherited serviceInfo, except getFeed, which takes its URL whole. It then passes that URL with a
 * numeric method code, an optional query map and body, a session id, the listener, the error
 * callback and a cache key into ApiCall.ApiRequestBuilder and calls execute; uploadAvatar alone
 * uses MultipartUploadCall instead. Session ids come either from the caller or from
 * ProgramStatePreferences. Results reach the caller only through the passed listener and error
 * callback, or through the returned ApiCall where one is returned.
 */
package api2;

import android.net.Uri;

import com.google.gson.JsonObject;
import com.weldatra.advodroid.api.model.EngagementResponse;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.api.model.InviteFriendsLinkModel;
import com.weldatra.advodroid.api.model.ProfileDataResponse;
import com.weldatra.advodroid.api.model.SingleContentChannelResponse;
import com.weldatra.advodroid.api.model.TrackableLinksResponse;
import com.weldatra.advodroid.api.model.iaction.Request;
import com.weldatra.advodroid.util.HttpMethodUtils;

import app.injection.ProgramStatePreferences;

import api.ApiErrorCallback;
import api.BaseService;
import api.MultipartUploadCall;

import e8.k_2;
import e8.p_2;

import rl.OrganizationResponse;

import util.StringUtils;
import json.JsonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ContentApiService extends BaseService {

  /**
   * Passes the ServiceInfoManager to BaseService; all methods except getFeed build their URLs from
   * the inherited serviceInfo.
   */
  public ContentApiService(api.ServiceInfoManager serviceInfo) {
    setServiceInfo(serviceInfo);
  }

  public void getFeed(String url, String method, p_2.b_2<FeedResponse> listener, ApiErrorCallback errorListener) {
    String sessionId = ProgramStatePreferences.getSessionId();
    // The url is used as given, with no server base prepended, and doubles as the cache key;
    // concatenating onto an empty string turns a null url into the text "null" rather than
    // throwing.
    String key = "" + url;
    api.ApiCall.ApiRequestBuilder<FeedResponse> builder = new api.ApiCall.ApiRequestBuilder<FeedResponse>(key, HttpMethodUtils.parseMethod(method))
        .responseType(FeedResponse.class)
        .sessionId(sessionId)
        .listener(listener)
        .errorCallback(errorListener)
        .cacheKey(key);
    builder.execute();
  }

  public void getContent(String contentId, p_2.b_2<k_2> listener, ApiErrorCallback errorListener) {
    String sessionId = ProgramStatePreferences.getSessionId();
    // The content id is appended straight onto the assistant server URL with no separator added,
    // and the request uses method code 2.
    String key = serviceInfo.getDefaultAssistantServerUrl() + contentId;
    new api.ApiCall.ApiRequestBuilder<k_2>(key, 2)
        .sessionId(sessionId)
        .listener(listener)
        .errorCallback(errorListener)
        .cacheKey(key)
        .execute();
  }

  public void addReaction(String sessionId, String contentId, String programId, String optionId, p_2.b_2<String> listener, ApiErrorCallback errorListener) {

    // The program id travels as the "program" query parameter, not in the path.
    Map<String, String> queryParameters = new HashMap<String, String>();
    queryParameters.put("program", programId);
    String key = serviceInfo.getDefaultVersionedServerUrl("v2") + "contents/" + contentId + "/reactions/" + optionId;
    // Builds the same URL as removeReaction for the same ids; only the method code differs (1
    // here, 3 there). The cache key appends programId with no separator: contentId 42, optionId 7,
    // programId 5 give the URL .../contents/42/reactions/7 and the cache key
    // .../contents/42/reactions/75.
    new api.ApiCall.ApiRequestBuilder<String>(key, 1)
        .params(queryParameters)
        .sessionId(sessionId)
        .listener(listener)
        .errorCallback(errorListener)
        .cacheKey(key + programId)
        .execute();
  }

  public <T> void sendRequest(String endpoint, p_2.b_2<T> listener, ApiErrorCallback errorListener, String method, Class<T> responseType, Map<String, String> params, String body) {
    String sessionId = ProgramStatePreferences.getSessionId();
    // The endpoint is appended to the assistant server URL, and that full URL is also the cache
    // key.
    String key = serviceInfo.getDefaultAssistantServerUrl() + endpoint;
    // An empty method string falls back to method code 0; otherwise HttpMethodUtils parses the
    // string.
    api.ApiCall.ApiRequestBuilder<T> builder = new api.ApiCall.ApiRequestBuilder<T>(key, StringUtils.isNotEmpty(method) ? HttpMethodUtils.parseMethod(method) : 0);

    // Query parameters and body are attached only when non-null, so a caller can omit either one
    // by passing null.
    if (params != null) {
      builder.params(params);
    }

    if (body != null) {
      builder.body(body);
    }

    builder
        .responseType(responseType)
        .sessionId(sessionId)
        .listener(listener)
        .errorCallback(errorListener)
        .cacheKey(key)
        .execute();
  }


  /** As postEngagement: records that the member shared the content. */
  public void shareContent(String sessionId, String contentId, String programId, String engagementData, p_2.b_2<EngagementResponse> listener, ApiErrorCallback errorListener) {
    postEngagement(sessionId, contentId, programId, engagementData, listener, errorListener);
  }

  public void postEngagement(String sessionId, String contentId, String programId, String engagementData, p_2.b_2<EngagementResponse> listener, ApiErrorCallback errorListener) {

    Map<String, String> queryParameters = new HashMap<String, String>();
    queryParameters.put("program", programId);
    // engagementData goes out unchanged as the body with method code 1; the cache key is the URL
    // plus the literal "engagements", so it does not vary with programId.
    String key = serviceInfo.getDefaultVersionedServerUrl("v2") + "contents/" + contentId + "/engagements";
    new api.ApiCall.ApiRequestBuilder<EngagementResponse>(key, 1)
        .params(queryParameters)
        .body(engagementData)
        .responseType(EngagementResponse.class)
        .sessionId(sessionId)
        .listener(listener)
        .errorCallback(errorListener)
        .cacheKey(key + "engagements")
        .execute();
  }

  public void removeReaction(String sessionId, String contentId, String programId, String optionId, p_2.b_2<String> listener, ApiErrorCallback errorListener) {

    Map<String, String> queryParameters = new HashMap<String, String>();
    queryParameters.put("program", programId);
    String key = serviceInfo.getDefaultVersionedServerUrl("v2") + "contents/" + contentId + "/reactions/" + optionId;
    new api.ApiCall.ApiRequestBuilder<String>(key, 3)
        .params(queryParameters)
        .sessionId(sessionId)
        .listener(listener)
        .errorCallback(errorListener)
        .cacheKey(key + programId)
        .execute();
  }

  public void setContentChannelFollow(String sessionId, String programId, String contentChannelId, Boolean followed, p_2.b_2<SingleContentChannelResponse> listener, ApiErrorCallback errorListener) {
    // The flag picks the last segment: programId 5, channel 9 and followed true give
    // .../programs/5/content_channels/9/follow. A null followed throws NullPointerException when
    // the ternary unboxes it.
    String url = serviceInfo.getDefaultVersionedServerUrl("v2") + "programs" + "/" + programId + "/" +
        "content_channels" + "/" + contentChannelId + (followed ? "/follow" : "/unfollow");

    // Method code 2. The URL itself is the cache key, so follow and unfollow of the same channel
    // get different keys.
    new api.ApiCall.ApiRequestBuilder<SingleContentChannelResponse>(url, 2)
        .responseType(SingleContentChannelResponse.class)
        .sessionId(sessionId)
        .listener(listener)
        .errorCallback(errorListener)
        .cacheKey(url)
        .execute();
  }

  public api.ApiCall getProfileEdit(String sessiondId, String profileId, final String programId, String serviceId, p_2.b_2<ProfileDataResponse> listener, ApiErrorCallback errorListener) {
    // Stays empty; the program id appears only in the path.
    Map<String, String> queryParameters = new HashMap<String, String>();

    // The base URL comes from getVersionedServerUrl with the caller's serviceId, not with the
    // current program id that getProfile and getOrganization use.
    String url = serviceInfo.getVersionedServerUrl("v3", serviceId) + "programs/" + programId + "/profiles/" + profileId + "/edit";

    // Method code 0. The constant cache key "program_memberships" is shared with getProfile and
    // does not vary with the profile or the program.
    return new api.ApiCall.ApiRequestBuilder<ProfileDataResponse>(url, 0)
        .params(queryParameters)
        .responseType(ProfileDataResponse.class)
        .sessionId(sessiondId)
        .listener(listener)
        .errorCallback(errorListener)
        .cacheKey("program_memberships")
        .execute();
  }

  public api.ApiCall getOrganization(String currentPageNumber, String pageSize, String profileId, int currentDepth, p_2.b_2<OrganizationResponse> listener, ApiErrorCallback errorListener) {
    String userId = ProgramStatePreferences.getCurrentUserId();
    Map<String, String> queryParameters = new HashMap<>();
    // Page, page size and depth travel as query strings; a currentDepth of 2 becomes
    // subordinate_level=2.
    queryParameters.put("page", currentPageNumber);
    queryParameters.put("page_size", pageSize);
    queryParameters.put("subordinate_level", String.valueOf(currentDepth));
    // The base URL is chosen by the current program id from ProgramStatePreferences, and the
    // session id below also comes from there rather than from a parameter.
    String url = serviceInfo.getVersionedServerUrl("v3", ProgramStatePreferences.getCurrentProgramId()) + "programs/" + userId + "/profiles/" + profileId + "/organization";
    // Among the builder calls in this class, only this one sets a retry policy; its three
    // arguments are passed to e8.e_2 as they stand.
    api.ApiCall.ApiRequestBuilder<OrganizationResponse> builder = new api.ApiCall.ApiRequestBuilder<OrganizationResponse>(url, 0)
        .params(queryParameters)
        .responseType(OrganizationResponse.class)
        .sessionId(ProgramStatePreferences.getSessionId())
        .retryPolicy(new e8.e_2(10000, 2, 1.0F))
        .listener(listener)
        .errorCallback(errorListener)
        .cacheKey(url);

    return builder.execute();
  }

  public api.ApiCall getProfile(String sessiondId, String profileId, String programId, p_2.b_2<ProfileDataResponse> listener, ApiErrorCallback errorListener) {
    Map<String, String> queryParameters = new HashMap<String, String>();
    // The program id goes into both the path and the "program" query parameter. The base URL,
    // however, is picked by the current program from ProgramStatePreferences, which can differ
    // from programId.
    queryParameters.put("program", programId);
    String url = serviceInfo.getVersionedServerUrl("v3", ProgramStatePreferences.getCurrentProgramId()) + "programs/" + programId + "/profiles/" + profileId;

    return new api.ApiCall.ApiRequestBuilder<ProfileDataResponse>(url, 0)
        .params(queryParameters)
        .responseType(ProfileDataResponse.class)
        .sessionId(sessiondId)
        .listener(listener)
        .errorCallback(errorListener)
        .cacheKey("program_memberships")
        .execute();
  }

  public void getTrackableLinks(String sessionId, String contentId, String programId, p_2.b_2<TrackableLinksResponse> listener, ApiErrorCallback errorListener) {
    Map<String, String> queryParameters = new HashMap<>();
    queryParameters.put("program", programId);
    String url = serviceInfo.getDefaultVersionedServerUrl("v2") + "contents/" + contentId + "/trackable_links";
    // Sends method code 1 with the program as a query parameter; the cache key repeats
    // "trackable_links" after the URL.
    new api.ApiCall.ApiRequestBuilder<TrackableLinksResponse>(url, 1)
        .params(queryParameters)
        .responseType(TrackableLinksResponse.class)
        .sessionId(sessionId)
        .listener(listener)
        .errorCallback(errorListener)
        .cacheKey(url + "trackable_links")
        .execute();
  }

  public void getInviteFriendsLink(String sessionId, String programId, p_2.b_2<InviteFriendsLinkModel> listener, ApiErrorCallback errorListener) {
    String url = serviceInfo.getDefaultVersionedServerUrl("v2") + "invite_links";
    JsonObject json = new JsonObject();
    // programId must be a decimal integer string, or Integer.parseInt throws
    // NumberFormatException. An id of "5" puts a numeric program_id of 5 into the JSON body.
    json.addProperty("program_id", Integer.parseInt(programId));
    // The cache key is the URL plus "invite_links" plus programId, so each program gets its own
    // key.
    new api.ApiCall.ApiRequestBuilder<InviteFriendsLinkModel>(url, 1)
        .body(JsonUtils.toJson(json))
        .responseType(InviteFriendsLinkModel.class)
        .sessionId(sessionId)
        .listener(listener)
        .errorCallback(errorListener)
        .cacheKey(url + "invite_links" + programId)
        .execute();
  }

  public void uploadAvatar(String sessionId, String profileId, String programId, Uri avatarUri, p_2.b_2<k_2> listener, ApiErrorCallback errorListener) {
    // Produces the v2 base followed by profiles/<profileId>/avatar.
    String url = new StringBuffer().append(serviceInfo.getDefaultVersionedServerUrl("v2"))
        .append("profiles").append("/").append(profileId).append("/").append("avatar").toString();
    Map<String, String> files = new HashMap<>();
    // This map holds only the "program" entry with the program id.
    files.put("program", programId);
    // The File is built from the Uri's path; new File throws NullPointerException if getPath()
    // returns null, which happens for URIs without a path.
    File newFile = new File(avatarUri.getPath());
    MultipartUploadCall multipartUploadCall = new MultipartUploadCall(url, serviceInfo.getDefaultVersionedServerUrl("v2"), avatarUri.getLastPathSegment(), "avatar", sessionId, url + programId, newFile, files, listener, errorListener);
    // Retries are switched off before start(), so the setting is in place before the upload
    // begins.
    multipartUploadCall.setAllowRetry(false);

    multipartUploadCall.start();
  }

  public void submitResponse(String sessionId, String body, p_2.b_2<String> listener, ApiErrorCallback errorListener) {
    // Posts the caller's body unchanged to the v1 responses endpoint with method code 1; the cache
    // key is the URL with "programs" appended.
    String responsesUrl = serviceInfo.getDefaultVersionedServerUrl("v1") + "responses";
    new api.ApiCall.ApiRequestBuilder<String>(responsesUrl, 1)
        .body(body)
        .sessionId(sessionId)
        .listener(listener)
        .errorCallback(errorListener)
        .cacheKey(responsesUrl + "programs")
        .execute();
  }

  public api.ApiCall<ProfileDataResponse> requestProfile(String sessionId, Request request, String profileId, String programId, Map<String, String> inputs, p_2.b_2<ProfileDataResponse> listener, ApiErrorCallback errorListener) {
    Map<String, String> queryParameters = new HashMap<String, String>();
    queryParameters.put("program", programId);
    // The default target is the v3 profile URL. A non-empty request.endpoint replaces it entirely,
    // and the "program" query parameter is still sent either way.
    String url = serviceInfo.getDefaultVersionedServerUrl("v3") + "programs/" + programId + "/profiles/" + profileId;
    if (StringUtils.isNotEmpty(request.endpoint)) {
      url = request.endpoint;
    }
    // Method code 2 is used unless request.method is non-empty, in which case HttpMethodUtils
    // parses it.
    int method = 2;
    if (StringUtils.isNotEmpty(request.method)) {
      method = HttpMethodUtils.parseMethod(request.method);
    }
    // The cache key is built from the final url, so an overriding endpoint changes it too: url +
    // "profiles" + profileId.
    api.ApiCall.ApiRequestBuilder<ProfileDataResponse> builder = new api.ApiCall.ApiRequestBuilder<ProfileDataResponse>(url, method)
        .params(queryParameters)
        .responseType(ProfileDataResponse.class)
        .sessionId(sessionId)
        .listener(listener)
        .errorCallback(errorListener)
        .cacheKey(url + "profiles" + profileId);

    // Each input becomes a string property of a nested object: inputs {first_name: Ana} produce
    // the body {"user":{"first_name":"Ana"}}. A null inputs map throws NullPointerException at
    // keySet().
    JsonObject params = new JsonObject();
    for (String key: inputs.keySet()) {
      params.addProperty(key, inputs.get(key));
    }
    JsonObject body = new JsonObject();
    body.add("user", params);
    // The body is attached after the other builder settings and has to be in place before execute
    // below.
    builder.body(JsonUtils.toJson(body));

    return builder.execute();
  }
}
