/*
 * Builds and sends, through ApiCall.ApiRequestBuilder, the requests a content submission needs.
 * Every builder takes its base address from v2, appends a path and attaches the stored session id.
 * The submission builders make their JSON with body, which merges the model's fields, the current
 * program and any extra members. The plain submitters funnel into submit, whose String answer raw
 * rewraps as a NetworkResponse so their listeners can read its bytes, while submissionByType
 * parses the answer into the caller's type. Each method returns the ApiCall that execute gives
 * back.
 */
package requests;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weldatra.advodroid.api.model.LinkPreviewResponse;
import com.weldatra.advodroid.api.model.StickersResponse;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiCall;
import api.ApiErrorCallback;
import api.ServiceInfoManager;
import app.config.di.ConfigurationReader;
import app.injection.ProgramStatePreferences;
import json.JsonUtils;
import app.submit.SubmitContentModel;

/**
 * The requests of content submission: link previews and stickers to pick from, submitting a note,
 * link or article (the model as the JSON body), and publishing a submission. Each goes to the
 * current program's v2 API with the stored session; the answer of a submission reaches its
 * listener as the raw body.
 */
public final class ContentRequests {

    private ContentRequests() {
    }

    /**
     * The base address of the v2 API; each caller appends its path directly, e.g. v2(...) +
     * "stickers".
     */
    private static String v2(ServiceInfoManager serviceInfoManager) {
        return serviceInfoManager.getVersionedServerUrl("v2", null);
    }

    public static ApiCall<LinkPreviewResponse> linkPreviewRequest(String publicUrl,
            Response.Listener<LinkPreviewResponse> listener, ApiErrorCallback errorCallback,
            ServiceInfoManager serviceInfoManager) {
        // The link to preview travels as the url parameter, sent with request kind 0, as
        // stickersRequest is.
        Map<String, String> params = new HashMap<>();
        params.put("url", publicUrl);
        return new ApiCall.ApiRequestBuilder<LinkPreviewResponse>(v2(serviceInfoManager) + "link_previews", 0)
                .params(params)
                .responseType(LinkPreviewResponse.class)
                .sessionId(ProgramStatePreferences.getSessionId())
                .listener(listener::onResponse)
                .errorCallback(errorCallback)
                .execute();
    }

    public static ApiCall<StickersResponse> stickersRequest(String page,
            Response.Listener<StickersResponse> listener, ApiErrorCallback errorCallback,
            ServiceInfoManager serviceInfoManager) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        // The program id is read when the request is built, so stickers are fetched for whichever
        // program is current at that moment.
        params.put("program", ProgramStatePreferences.getCurrentProgramId());
        return new ApiCall.ApiRequestBuilder<StickersResponse>(v2(serviceInfoManager) + "stickers", 0)
                .params(params)
                .responseType(StickersResponse.class)
                .sessionId(ProgramStatePreferences.getSessionId())
                .listener(listener::onResponse)
                .errorCallback(errorCallback)
                .execute();
    }

    public static ApiCall<String> noteSubmission(SubmitContentModel model, ServiceInfoManager serviceInfoManager,
            ConfigurationReader configurationReader, Response.Listener<NetworkResponse> listener,
            ApiErrorCallback errorCallback) {
        // Note, link and article submissions build the same request: the model's JSON plus the
        // program, with no extra members.
        return submit(model, null, serviceInfoManager, listener, errorCallback);
    }

    public static ApiCall<String> linkSubmission(SubmitContentModel model, ServiceInfoManager serviceInfoManager,
            ConfigurationReader configurationReader, Response.Listener<NetworkResponse> listener,
            ApiErrorCallback errorCallback) {
        return submit(model, null, serviceInfoManager, listener, errorCallback);
    }

    public static ApiCall<String> articleSubmission(SubmitContentModel model, ServiceInfoManager serviceInfoManager,
            ConfigurationReader configurationReader, Response.Listener<NetworkResponse> listener,
            ApiErrorCallback errorCallback) {
        return submit(model, null, serviceInfoManager, listener, errorCallback);
    }

    /** Submits the model with the given links, e.g. the uploaded images' addresses. */
    public static ApiCall<String> linksSubmission(SubmitContentModel model, ServiceInfoManager serviceInfoManager,
            ConfigurationReader configurationReader, List<String> linkUrls,
            Response.Listener<NetworkResponse> listener, ApiErrorCallback errorCallback) {
        // The list becomes a JSON array under links; e.g. two uploaded image addresses give
        // "links": ["a", "b"] in the body.
        JsonObject extra = new JsonObject();
        extra.add("links", JsonUtils.getGson().toJsonTree(linkUrls));
        return submit(model, extra, serviceInfoManager, listener, errorCallback);
    }

    /** Submits the model with one link, e.g. an uploaded video's address. */
    public static ApiCall<String> linkSubmissionByUrl(SubmitContentModel model, ServiceInfoManager serviceInfoManager,
            ConfigurationReader configurationReader, String linkUrl,
            Response.Listener<NetworkResponse> listener, ApiErrorCallback errorCallback) {
        JsonObject extra = new JsonObject();
        // Unlike linksSubmission, a single address goes in as the string member link.
        extra.addProperty("link", linkUrl);
        return submit(model, extra, serviceInfoManager, listener, errorCallback);
    }

    public static <T> ApiCall<T> articleSubmissionByType(SubmitContentModel model,
            ServiceInfoManager serviceInfoManager, ConfigurationReader configurationReader,
            Class<T> responseType, Response.Listener<T> listener, ApiErrorCallback errorCallback) {
        return submissionByType(model, serviceInfoManager, configurationReader, responseType, listener, errorCallback);
    }

    /** Submits the model (as an edit of its submission when it names one) and reads the answer as the given type. */
    public static <T> ApiCall<T> submissionByType(SubmitContentModel model,
            ServiceInfoManager serviceInfoManager, ConfigurationReader configurationReader,
            Class<T> responseType, Response.Listener<T> listener, ApiErrorCallback errorCallback) {
        // A null or empty contentId means a new submission. For contentId "42" the path is
        // submissions/42 with request kind 2; otherwise it is plain submissions with kind 1, as
        // submit uses.
        boolean edit = model.contentId != null && !model.contentId.isEmpty();
        return new ApiCall.ApiRequestBuilder<T>(v2(serviceInfoManager) + "submissions" + (edit ? "/" + model.contentId : ""),
                edit ? 2 : 1)
                .body(body(model, null))
                .responseType(responseType)
                .sessionId(ProgramStatePreferences.getSessionId())
                .listener(listener::onResponse)
                .errorCallback(errorCallback)
                .execute();
    }

    /** Moves a submission to the given publication state. */
    public static ApiCall<String> publishRequest(String contentId, String publicationState,
            ServiceInfoManager serviceInfoManager, ConfigurationReader configurationReader,
            Response.Listener<NetworkResponse> listener, ApiErrorCallback errorCallback) {
        JsonObject body = new JsonObject();
        body.addProperty("publication_state", publicationState);
        body.addProperty("program", ProgramStatePreferences.getCurrentProgramId());
        // The body carries only the new state and the current program; no model is serialized
        // here.
        return new ApiCall.ApiRequestBuilder<String>(v2(serviceInfoManager) + "submissions/" + contentId, 7)
                .body(body.toString())
                .responseType(String.class)
                .sessionId(ProgramStatePreferences.getSessionId())
                .listener(text -> listener.onResponse(raw(text)))
                .errorCallback(errorCallback)
                .execute();
    }

    /**
     * Shared by the note, link, article and link-list submitters: sends body(model, extra) to
     * submissions and hands the listener the answer text wrapped by raw.
     */
    private static ApiCall<String> submit(SubmitContentModel model, JsonObject extra,
            ServiceInfoManager serviceInfoManager, Response.Listener<NetworkResponse> listener,
            ApiErrorCallback errorCallback) {
        return new ApiCall.ApiRequestBuilder<String>(v2(serviceInfoManager) + "submissions", 1)
                .body(body(model, extra))
                .responseType(String.class)
                .sessionId(ProgramStatePreferences.getSessionId())
                .listener(text -> listener.onResponse(raw(text)))
                .errorCallback(errorCallback)
                .execute();
    }

    /** The model as JSON with the program and any extra members added. */
    static String body(SubmitContentModel model, JsonObject extra) {
        // When the model serializes to null or to anything but an object, the body starts empty,
        // so it still carries program and the extras.
        JsonElement tree = JsonUtils.getGson().toJsonTree(model);
        JsonObject body = tree != null && tree.isJsonObject() ? tree.getAsJsonObject() : new JsonObject();
        // Added after the model's fields, so a program member in the model is replaced by the
        // current program id.
        body.addProperty("program", ProgramStatePreferences.getCurrentProgramId());
        if (extra != null) {
            // Extras are copied last, and JsonObject.add replaces an existing member, so an extra
            // key wins over a model field of the same name.
            for (Map.Entry<String, JsonElement> member : extra.entrySet()) {
                body.add(member.getKey(), member.getValue());
            }
        }
        return body.toString();
    }

    /**
     * A null answer becomes an empty byte array; otherwise the text is encoded as UTF-8, so
     * listeners decoding the data with that charset get the text back.
     */
    private static NetworkResponse raw(String text) {
        return new NetworkResponse(text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8));
    }
}
