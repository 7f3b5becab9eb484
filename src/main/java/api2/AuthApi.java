/*
 * Sends the authentication requests: email-confirmation redemption, password reset and change,
 * invite and session validation, sign-up, onboarding authorization, and reads of the
 * authentication flow and discovery data. Each method builds a URL from the ServiceInfoManager
 * passed to init. It then gathers query params or a JSON body and runs either
 * ApiCall.ApiRequestBuilder or a LifeCycleAwareApiRequest, passing the caller's listener and error
 * callback through. No state is kept between calls. Session ids come from the caller or from
 * ProgramStatePreferences at call time.
 */
package api2;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonObject;
import com.weldatra.advodroid.api.base.LifeCycleAwareApiRequest;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.api.model.AuthenticationResponse;
import com.weldatra.advodroid.model.ValidateInivteResponse;

import api.ApiCall;
import api.ApiErrorCallback;
import api.BaseService;
import api.ServiceInfoManager;

import app.injection.ProgramStatePreferences;

import e8.e_2;
import e8.p_2;

import java.util.HashMap;
import java.util.Map;

import util.StringUtils;
import json.JsonUtils;
import web.QueryParamUtil;

public class AuthApi extends BaseService {

    /**
     * init receives the manager that every method below reads through serviceInfoManager to build
     * its URL.
     */
    public AuthApi(ServiceInfoManager serviceInfoManager) {
        init(serviceInfoManager);
    }

    /**
     * Sends program and token as params. The v1 base is looked up with programId joined straight
     * to baseUrl with no separator, so "p1" and "/a" give "p1/a". No session id is attached.
     */
    public void redeemEmailConfirmation(
        String programId,
        String baseUrl,
        String token,
        p_2.b_2<AuthenticationResponse> listener,
        ApiErrorCallback errorCallback) {

        Map<String, String> params = new HashMap<>();
        params.put("program", programId);
        params.put("token", token);
        String endPointUrl = serviceInfoManager.getVersionedServerUrl("v1", programId + baseUrl)
            + "authentications/email_confirmations/redeem";
        // Every builder call in this file keys on its URL plus the literal "programs". The token
        // is not in this URL, so redemptions for the same program and baseUrl share one key.
        String cacheKey = endPointUrl + "programs";

        new ApiCall.ApiRequestBuilder<AuthenticationResponse>(endPointUrl, 2)
            .params(params)
            .responseType(AuthenticationResponse.class)
            .listener(listener).errorCallback(errorCallback)
            .cacheKey(cacheKey)
            .execute();
    }

    /**
     * The program param is whatever ProgramStatePreferences.getCurrentUserId returns, and the
     * session id is read from ProgramStatePreferences too, both at call time. The URL uses the
     * default v1 base, not a per-program one.
     */
    public void requestPasswordReset(
        p_2.b_2<AuthenticationFlowResponse> listener,
        ApiErrorCallback errorCallback) {
        String programId = ProgramStatePreferences.getCurrentUserId();

        Map<String, String> params = new HashMap<>();
        params.put("program", programId);
        String endPointUrl = serviceInfoManager.getDefaultVersionedServerUrl("v1")
            + "authentications/password_resets";
        String cacheKey = endPointUrl + "programs";

        new ApiCall.ApiRequestBuilder<AuthenticationFlowResponse>(endPointUrl, 0)
            .params(params)
            .sessionId(ProgramStatePreferences.getSessionId())
            .responseType(AuthenticationFlowResponse.class)
            .listener(listener).errorCallback(errorCallback)
            .cacheKey(cacheKey)
            .execute();
    }

    /**
     * The token is the last path segment, so the URL and its key differ per token. For example,
     * token "t9" yields ".../authentications/password_resets/t9". Only program goes in params.
     */
    public void confirmPasswordReset(
        String token,
        String programId,
        String baseUrl,
        p_2.b_2<AuthenticationFlowResponse> listener,
        ApiErrorCallback errorCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("program", programId);
        String endPointUrl = serviceInfoManager.getVersionedServerUrl("v1", programId + baseUrl)
            + "authentications/password_resets/" + token;
        String cacheKey = endPointUrl + "programs";

        new ApiCall.ApiRequestBuilder<AuthenticationFlowResponse>(endPointUrl, 0)
            .params(params)
            .responseType(AuthenticationFlowResponse.class)
            .listener(listener).errorCallback(errorCallback)
            .cacheKey(cacheKey)
            .execute();
    }

    /**
     * The v2 base is resolved from baseUrl alone, with no program prefix. No params or session id
     * are sent.
     */
    public void validateInvite(
        String token,
        String baseUrl,
        p_2.b_2<ValidateInivteResponse> listener,
        ApiErrorCallback errorCallback) {

        String endPointUrl = serviceInfoManager.getVersionedServerUrl("v2", baseUrl)
            + "authentications/invites/validate/" + token;
        String cacheKey = endPointUrl + "programs";

        new ApiCall.ApiRequestBuilder<ValidateInivteResponse>(endPointUrl, 0)
            .responseType(ValidateInivteResponse.class)
            .listener(listener).errorCallback(errorCallback)
            .cacheKey(cacheKey)
            .execute();
    }

    /**
     * Posts program, password and token as a JSON body. The caller's endpoint is appended to
     * getServerApiUrl(programId + baseUrl) rather than to a versioned base, so endpoint must carry
     * its full path.
     */
    public void setPassword(
        String programId,
        String baseUrl,
        String token,
        String password,
        String endpoint,
        p_2.b_2<AuthenticationResponse> listener,
        ApiErrorCallback errorCallback) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("program", programId);
        jsonObject.addProperty("password", password);
        jsonObject.addProperty("token", token);

        String endPointUrl = serviceInfoManager.getServerApiUrl(programId + baseUrl) + endpoint;
        String cacheKey = endPointUrl + "programs";
        // The same e_2(0, -1, 1.0f) value goes to retryPolicy in setPassword, changePassword,
        // validateSession and signUp. No other request in this file sets one.
        e_2 policy = new e_2(0, -1,
            1.0f);

        new ApiCall.ApiRequestBuilder<AuthenticationResponse>(endPointUrl, 2)
            .body(JsonUtils.toJsonString(jsonObject))
            .responseType(AuthenticationResponse.class)
            .listener(listener).errorCallback(errorCallback)
            .retryPolicy(policy)
            .cacheKey(cacheKey)
            .execute();
    }

    /**
     * Unlike setPassword, this uses the default server API base and the stored session id. It
     * sends the new password as "password" and the current one as "old_password".
     */
    public void changePassword(
        String programId,
        String newPassword,
        String oldPassword,
        String endpoint,
        p_2.b_2<AuthenticationResponse> listener,
        ApiErrorCallback errorCallback) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("program", programId);
        jsonObject.addProperty("password", newPassword);
        jsonObject.addProperty("old_password", oldPassword);

        String endPointUrl = serviceInfoManager.getDefaultServerApiUrl() + endpoint;
        String cacheKey = endPointUrl + "programs";
        e_2 policy = new e_2(0, -1,
            1.0f);

        new ApiCall.ApiRequestBuilder<AuthenticationResponse>(endPointUrl, 2)
            .body(JsonUtils.toJsonString(jsonObject))
            .sessionId(ProgramStatePreferences.getSessionId())
            .responseType(AuthenticationResponse.class)
            .listener(listener).errorCallback(errorCallback)
            .retryPolicy(policy)
            .cacheKey(cacheKey)
            .execute();
    }

    /**
     * Password is added only when StringUtils.isNotEmpty accepts it, so the body may hold just
     * "program", which here carries the email argument. No responseType is set.
     */
    public void validateSession(
        String sessionId,
        String email,
        String password,
        p_2.b_2<String> listener,
        ApiErrorCallback errorCallback
    ) {
        String endPointUrl = serviceInfoManager.getDefaultVersionedServerUrl("v2") + "sessions/validate";
        String cacheKey = endPointUrl + "programs";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("program", email);
        if (StringUtils.isNotEmpty(password)) {
            jsonObject.addProperty("password", password);
        }

        e_2 policy = new e_2(0, -1,
                1.0f);

        new ApiCall.ApiRequestBuilder<String>(endPointUrl, 1)
            .body(JsonUtils.toJsonString(jsonObject))
            .listener(listener).errorCallback(errorCallback)
            .retryPolicy(policy)
            .sessionId(sessionId)
            .cacheKey(cacheKey)
            .execute();
    }

    /**
     * program is folded into the URL by QueryParamUtil.buildUrl, and the request runs as a
     * LifeCycleAwareApiRequest bound to owner instead of through ApiCall.
     */
    public void fetchAuthenticationFlow(
        LifecycleOwner owner,
        String programId,
        String baseUrl,
        p_2.b_2<AuthenticationFlowResponse> listener,
        ApiErrorCallback errorCallback) {

        Map<String, String> params = new HashMap<>();
        params.put("program", programId);
        String endPointUrl = serviceInfoManager.getVersionedServerUrl("v1", baseUrl)
            + "authentications";
        // The key is built from the bare endpoint, not urlWithParams. Different programs on the
        // same baseUrl therefore share one key.
        String cacheKey = endPointUrl + "authentications";
        String urlWithParams = QueryParamUtil.buildUrl(endPointUrl, params);

        LifeCycleAwareApiRequest<AuthenticationFlowResponse> lcAwareApiRequest
            = new LifeCycleAwareApiRequest<>(owner, urlWithParams, null,
            AuthenticationFlowResponse.class, JsonUtils.getGson(), null,
            listener, errorCallback, 0, cacheKey);
        lcAwareApiRequest.setCancelOnStop(false);
        lcAwareApiRequest.execute();
    }


    /**
     * No params or session are sent, and the full URL serves as the cache key.
     */
    public void fetchDiscovery(
        LifecycleOwner owner,
        p_2.b_2<AuthenticationFlowResponse> listener,
        ApiErrorCallback errorCallback) {

        Class<AuthenticationFlowResponse> responseType = AuthenticationFlowResponse.class;
        String url = serviceInfoManager.getDefaultVersionedServerUrl("default") + "discovery";

        LifeCycleAwareApiRequest<AuthenticationFlowResponse> lcAwareApiRequest
            = new LifeCycleAwareApiRequest<>(owner, url, null,
            responseType, JsonUtils.getGson(), null,
            listener, errorCallback, 0, url);
        lcAwareApiRequest.setCancelOnStop(false);
        lcAwareApiRequest.execute();
    }


    /**
     * The base comes from baseUrl alone, unlike setPassword. t_and_c is sent as the string "true"
     * or "false". Email, normalized first, and password are added only when non-empty.
     */
    public void signUp(
        String programId,
        String baseUrl,
        String email,
        String password,
        boolean accepted,
        String endpoint,
        p_2.b_2<AuthenticationResponse> listener,
        ApiErrorCallback errorCallback) {

        String endPointUrl = serviceInfoManager.getServerApiUrl(baseUrl) + endpoint;
        String cacheKey = endPointUrl + "programs";
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("program", programId);
        jsonObject.addProperty("t_and_c", String.valueOf(accepted));
        if (StringUtils.isNotEmpty(email)) {
            jsonObject.addProperty("email", StringUtils.normalizeEmail(email));
        }
        if (StringUtils.isNotEmpty(password)) {
            jsonObject.addProperty("password", password);
        }

        e_2 policy = new e_2(0, -1,
                1.0f);

        new ApiCall.ApiRequestBuilder<AuthenticationResponse>(endPointUrl, 1)
            .body(JsonUtils.toJsonString(jsonObject))
            .responseType(AuthenticationResponse.class)
            .listener(listener).errorCallback(errorCallback)
            .retryPolicy(policy)
            .cacheKey(cacheKey)
            .execute();
    }

    /**
     * The body string is sent as given, and accessToken goes in as the session id.
     */
    public void authorizeOnboarding(
        String accessToken,
        String body,
        p_2.b_2<String> listener,
        ApiErrorCallback errorCallback
    ) {
        String endPointUrl = serviceInfoManager.getDefaultVersionedServerUrl("v1") + "authorizations/onboarding";
        String cacheKey = endPointUrl + "programs";

        new ApiCall.ApiRequestBuilder<String>(endPointUrl, 1)
            .body(body)
            .sessionId(accessToken)
            .listener(listener).errorCallback(errorCallback)
            .cacheKey(cacheKey)
            .execute();
    }
}
