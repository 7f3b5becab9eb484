/*
 * Sends requests to the assistant API, and every request it submits carries the session token read
 * from ProgramStatePreferences. Most methods join a caller-supplied path onto
 * serviceInfo.getAssistantUrl(), name the model class the response is parsed into, and submit
 * through ApiCall.ApiRequestBuilder with the full URL as the tag. getInbox and getIntegrations
 * instead build a programs/<id>/assistant path on the base URL from the stored program id.
 * request, getTyped and search let callers choose the method, body or response class, while the
 * other methods are fixed to one response model.
 */
package api2;

import com.google.gson.JsonObject;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.assistant.AssistantAllCommandsResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantLandingCardDataResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantListResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantServicesResponse;
import com.weldatra.advodroid.util.HttpMethodUtils;

import network.ApiCallbacks;
import network.RetryPolicy;
import json.JsonUtils;

import java.util.Map;

import api.ApiCall;
import api.ApiErrorCallback;
import api.BaseService;
import api.ServiceInfoManager;

import app.injection.ProgramStatePreferences;

import text.StringUtils;

public class AssistantService extends BaseService {

  public AssistantService(ServiceInfoManager s) {
    setServiceInfo(s);
  }

  public <T> void request(String
                                       path, ApiCallbacks.ResponseListener<T> responseListener,
                                       ApiErrorCallback errorCallback,
                                       String httpMethod, Class<T> clazz, Map<String, String> params, String body) {
    String sessionToken = ProgramStatePreferences.getSessionToken();
    String url = serviceInfo.getAssistantUrl() + path;
    // The method code stays 0 unless httpMethod is non-empty, in which case
    // HttpMethodUtils.parseMethod turns the name into the builder's code; a null httpMethod
    // therefore gives 0, the code that getServices and the other fixed methods pass.
    int method = 0;
    if (StringUtils.isNotEmpty(httpMethod)) {
      method = HttpMethodUtils.parseMethod(httpMethod);
    }
    ApiCall.ApiRequestBuilder builder = new ApiCall.ApiRequestBuilder<T>(url, method);
    // params and body are set only when non-null, so a null leaves them off the request entirely.
    if (params != null) {
      builder.params(params);
    }
    if (body != null) {
      builder.body(body);
    }
    // The tag is the URL itself, so two calls on the same path share a tag whatever their method
    // or body.
    builder.responseType((Class<T>) clazz).authToken(sessionToken).listener(responseListener).errorListener(errorCallback).tag(url).submit();
  }

  public void getAllCommands(String path,
                   ApiCallbacks.ResponseListener<AssistantAllCommandsResponse> responseListener,
                   ApiErrorCallback errorCallback) {
    String sessionToken = ProgramStatePreferences.getSessionToken();
    String url = serviceInfo.getAssistantUrl() + path;
    // The method code here comes from parsing the name GET rather than from a literal.
    new ApiCall.ApiRequestBuilder<AssistantAllCommandsResponse>(url, HttpMethodUtils.parseMethod("GET"))
            .responseType(AssistantAllCommandsResponse.class)
            .authToken(sessionToken)
            .listener(responseListener)
            .errorListener(errorCallback)
            .tag(url)
            .submit();
  }

  public void getLandingCardData(String path,
                   ApiCallbacks.ResponseListener<AssistantLandingCardDataResponse>
                           responseListener,
                   ApiErrorCallback errorCallback, Map<String, String> queryParams
  ) {
    String sesionToken = ProgramStatePreferences.getSessionToken();
    String url = serviceInfo.getAssistantUrl() + path;
    // This method, getAssistantList and getTyped differ only in the response class they parse
    // into.
    new ApiCall.ApiRequestBuilder<AssistantLandingCardDataResponse>(url, 0)
            .responseType(AssistantLandingCardDataResponse.class)
            .params(queryParams)
            .authToken(sesionToken)
            .listener(responseListener)
            .errorListener(errorCallback)
            .tag(url)
            .submit();
  }

  public void getAssistantList(String path,
                   ApiCallbacks.ResponseListener<AssistantListResponse> responseListener,
                   ApiErrorCallback errorCallback, Map<String, String> queryParams
  ) {
    String sesionToken = ProgramStatePreferences.getSessionToken();
    String url = serviceInfo.getAssistantUrl() + path;
    new ApiCall.ApiRequestBuilder<AssistantListResponse>(url, 0)
            .responseType(AssistantListResponse.class)
            .params(queryParams)
            .authToken(sesionToken)
            .listener(responseListener)
            .errorListener(errorCallback)
            .tag(url)
            .submit();
  }

  public <T> void getTyped(String path, ApiCallbacks.ResponseListener<T> responseListener,
                       ApiErrorCallback errorCallback, Class<T> clazz, Map<String, String> queryParams) {
    String sesionToken = ProgramStatePreferences.getSessionToken();
    String url = serviceInfo.getAssistantUrl() + path;

    // The caller's clazz picks the model, so this one method serves any assistant endpoint that
    // takes query parameters.
    new ApiCall.ApiRequestBuilder<T>(url, 0)
            .responseType((Class<T>) clazz)
            .params(queryParams)
            .authToken(sesionToken)
            .listener(responseListener)
            .errorListener(errorCallback)
            .tag(url)
            .submit();
  }

  public void getServices(String path,
                   ApiCallbacks.ResponseListener<AssistantServicesResponse> responseListener,
                   ApiErrorCallback errorCallback) {
    String sessionToken = ProgramStatePreferences.getSessionToken();
    String url = serviceInfo.getAssistantUrl() + path;
    new ApiCall.ApiRequestBuilder<AssistantServicesResponse>(url, 0)
            .responseType(AssistantServicesResponse.class)
            .authToken(sessionToken)
            .listener(responseListener)
            .errorListener(errorCallback)
            .tag(url)
            .submit();
  }


  /*
   * This api will always use the session token
   */
  public void getInbox(ApiCallbacks.ResponseListener<AssistantListResponse> responseListener,
                   ApiErrorCallback errorCallback) {
    String programId = ProgramStatePreferences.getProgramId();
    // The URL starts from getBaseUrl plus a slash instead of the assistant URL, and the stored
    // program id fills the path, for example programs/42/assistant/inbox.
    String baseUrl = serviceInfo.getBaseUrl() + "/";
    String url = baseUrl + String.format("programs/%s/assistant/inbox", programId);
    new ApiCall.ApiRequestBuilder<AssistantListResponse>(url, HttpMethodUtils.parseMethod("GET"))
            .responseType(AssistantListResponse.class)
            .authToken(ProgramStatePreferences.getSessionToken())
            .listener(responseListener)
            .errorListener(errorCallback)
            .tag(url)
            .submit();
  }


  /*
   * This api will always use the session token
   */
  public void getAssistantResponse(String path,
                   ApiCallbacks.ResponseListener<AssistantResponse> responseListener,
                   ApiErrorCallback errorCallback) {
    // An empty path returns without submitting, so neither listener fires; the other path-taking
    // methods here have no such check.
    if (StringUtils.isEmpty(path)) {
      return;
    }

    WeldaTraApplication instance = WeldaTraApplication.getInstance();
    String sessionToken = ProgramStatePreferences.getSessionToken();
    String url = serviceInfo.getAssistantUrl() + path;
    new ApiCall.ApiRequestBuilder<AssistantResponse>(url, 0)
            .responseType(AssistantResponse.class)
            .authToken(sessionToken)
            .listener(responseListener)
            .errorListener(errorCallback)
            .tag(url)
            .submit();
  }

  /*
     * This api will always use the session token
     */
  public void getIntegrations(ApiCallbacks.ResponseListener<AssistantListResponse> responseListener,
                   ApiErrorCallback errorCallback) {
    String sessionToken = ProgramStatePreferences.getSessionToken();
    String programId = ProgramStatePreferences.getProgramId();
    String baseURL = serviceInfo.getBaseUrl() + "/";
    // The query string is written into the URL by hand with the fixed values button_limit=3 and
    // width=1284, and the resulting string serves as both URL and tag.
    String assistantInboxPath =
            baseURL + "programs/" + programId + "/assistant/integrations?button_limit=" + 3 + "&width=" + 1284;

    final String url = assistantInboxPath;

    new ApiCall.ApiRequestBuilder<AssistantListResponse>(url, 0)
            .responseType(AssistantListResponse.class)
            .authToken(sessionToken)
            .listener(responseListener)
            .errorListener(errorCallback)
            .tag(url)
            .submit();
  }

  public void search(String query, String url, String httpMethod, String requestBody,
                   String resultType,
                   ApiCallbacks.ResponseListener<AssistantResponse> responseListener,
                   ApiErrorCallback errorCallback) {
    // Search is the only request in this class that carries its own retry policy.
    RetryPolicy policy = new RetryPolicy(60000, 1, 1f);

    final String sessionToken = ProgramStatePreferences.getSessionToken();
    String program_id = ProgramStatePreferences.getProgramId();
    String policyInstanceUrl = serviceInfo.getAssistantUrl() + url;
    // The tag appends search and the program id to the URL, so the same URL searched from
    // different programs gets distinct tags.
    String tag = policyInstanceUrl + "search" + program_id;

    JsonObject payload = new JsonObject();
    // query is added only when non-empty, while context is always added: it is resultType when
    // non-empty, else assistant.
    if (StringUtils.isNotEmpty(query)) {
      payload.addProperty("query", query);
    }

    payload.addProperty("context", StringUtils.isNotEmpty(resultType) ? resultType : "assistant");

    // An empty httpMethod falls back to code 0, as in request.
    final int method = StringUtils.isNotEmpty(httpMethod) ? HttpMethodUtils.parseMethod(httpMethod) : 0;

    final String json;
    // A non-empty requestBody replaces the built payload entirely, so query and context are then
    // not sent. For example, query hours with an empty resultType and an empty requestBody sends a
    // payload with query hours and context assistant.
    if (!StringUtils.isNotEmpty(requestBody)) {
      json = JsonUtils.toJson(payload);
    } else {
      json = requestBody;
    }

    new ApiCall.ApiRequestBuilder<AssistantResponse>(policyInstanceUrl, method)
            .body(json)
            .retryPolicy(policy)
            .responseType(AssistantResponse.class)
            .authToken(sessionToken)
            .listener(responseListener)
            .errorListener(errorCallback)
            .tag(tag)
            .submit();
  }

}
