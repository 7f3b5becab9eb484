/*
 * Turns the callback-based AssistantService into RxJava Single results for assistant services,
 * lists, landing cards, commands, inbox, integrations, poll button assets, counters, searches and
 * arbitrary typed requests. Each Single-returning method wraps a private fetch method in
 * Single.create. Nothing is sent until something subscribes, and each subscription sends its own
 * request. A fetch method gives the service two callbacks. The success lambda forwards the parsed
 * response to a static on...Success helper. An anonymous ApiErrorCallback forwards the ApiError.
 * Both callbacks write to the same emitter, which is the only per-request state.
 */
package app.assistant;

import com.weldatra.advodroid.api.model.CounterResponse;
import com.weldatra.advodroid.api.model.PollButtonAssetResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantActions;
import com.weldatra.advodroid.api.model.assistant.AssistantAllCommandsResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantLandingCardDataResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantListResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantServicesResponse;

import api.ApiErrorCallback;
import api.ApiError;
import logging.Logger;
import api2.AdminService;
import api2.AssistantService;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.Map;

import javax.inject.Inject;

public class AssistantApiClient {

    /**
     * Every request in this class goes through this service. The class keeps no other state, so
     * one instance can serve any number of concurrent Singles.
     */
    public final AssistantService client;

    // The AdminService dependency is injected but not used here.
    @Inject
    public AssistantApiClient(AdminService ad, AssistantService client) {
        this.client = client;
    }

    public Single<AssistantServicesResponse> getServices(String endPoint) {
        // Single.create runs this lambda once per subscriber. Subscribing twice to the same Single
        // calls getServices on the service twice.
        return Single.create(emitter -> fetchServices(endPoint, emitter));

    }

    public Single<AssistantListResponse> getList(String endPoint, Map<String, String> param) {
        return Single.create(emitter -> fetchList(endPoint, param, emitter));
    }

    public Single<AssistantLandingCardDataResponse> getLandingCards(String endPoint, Map<String, String> param) {
        return Single.create(emitter -> fetchLandingCards(endPoint, param, emitter));
    }

    public Single<AssistantAllCommandsResponse> getAllCommands(String endPoint) {
        return Single.create(emitter -> fetchAllCommands(endPoint, emitter));
    }


    /**
     * The emitter parameter is a raw SingleEmitter, so onSuccess accepts any object. The type seen
     * by subscribers comes only from the getter's declared Single type.
     */
    public static void onAllCommandsSuccess(SingleEmitter emitter, AssistantAllCommandsResponse response) {
        // Checking isDisposed keeps a late response from being delivered to a subscriber that has
        // already disposed. In RxJava 2 a success after disposal is ignored, but an onError after
        // disposal is routed to RxJavaPlugins as an undeliverable exception.
        if(!emitter.isDisposed()) {
            emitter.onSuccess(response);
        }
    }

    private void fetchAllCommands(String endPoint, SingleEmitter emitter) {

        client.getAllCommands(endPoint, response -> onAllCommandsSuccess(emitter, response),
                new ApiErrorCallback() {
                    @Override
                    public void onError(ApiError error) {
                        // The base ApiErrorCallback handling runs before the error reaches the
                        // Single, so whatever it does happens even when the subscriber is already
                        // gone.
                        super.onError(error);
                        if(!emitter.isDisposed()) {
                            emitter.onError(error);
                        }
                    }
                });
    }

    public static void onLandingCardSuccess(SingleEmitter emitter, AssistantLandingCardDataResponse response) {
        if(!emitter.isDisposed()) {
            emitter.onSuccess(response);
        }
    }

    /**
     * The params map is passed after the two callbacks. This error callback forwards the error
     * without calling super.onError, so the base handling does not run for landing-card failures.
     */
    private void fetchLandingCards(String endPoint, Map<String,String> params, SingleEmitter emitter) {
        client.getLandingCardData(endPoint, response -> onLandingCardSuccess(emitter, response),
                new ApiErrorCallback() {
                    @Override
                    public void onError(ApiError error) {
                        if(!emitter.isDisposed()) {
                            emitter.onError(error);
                        }
                    }
                }, params
        );
    }

    public static void onListSuccess(SingleEmitter emitter, AssistantListResponse response) {
        if(!emitter.isDisposed()) {
            emitter.onSuccess(response);
        }
    }

    private void fetchList(String endPoint, Map<String,String> params, SingleEmitter emitter) {
        // Same callback shape as fetchLandingCards, with params passed last to getAssistantList.
        client.getAssistantList(endPoint, response -> onListSuccess(emitter, response),
                new ApiErrorCallback() {
                    @Override
                    public void onError(ApiError error) {
                        super.onError(error);
                        if(!emitter.isDisposed()) {
                            emitter.onError(error);
                        }
                    }
                }, params
        );
    }

    public static void onServicesSuccess(SingleEmitter emitter, AssistantServicesResponse response) {
        if(!emitter.isDisposed()) {
            emitter.onSuccess(response);
        }
    }

    private void fetchServices(String endPoint, SingleEmitter emitter) {
        client.getServices(endPoint, response -> onServicesSuccess(emitter, response),
                new ApiErrorCallback() {
                    @Override
                    public void onError(ApiError error) {
                        super.onError(error);
                        if(!emitter.isDisposed()) {
                            emitter.onError(error);
                        }
                    }
                });
    }

    /**
     * This is the success path for fetch. Whatever object the service produced for responseClass
     * is emitted as is.
     */
    public static void onObjectSuccess(SingleEmitter emitter, Object response) {
        if(!emitter.isDisposed()) {
            emitter.onSuccess(response);
        }
    }

    /**
     * The raw Class is handed to getTyped so the service knows what to parse the body into. The
     * generic T in fetch is unchecked, so a response of another type only fails when the
     * subscriber uses it as T.
     */
    private void fetchGeneric(String endPoint, Class responseClass, Map<String,String> params, SingleEmitter emitter) {
        client.getTyped(endPoint, response -> onObjectSuccess(emitter, response),
                new ApiErrorCallback() {
                    @Override
                    public void onError(ApiError error) {
                        super.onError(error);
                        if(!emitter.isDisposed()) {
                            emitter.onError(error);
                        }
                    }
                }, responseClass, params
        );
    }

    public <T> Single<T> fetch(String endPoint, Class<T> responseClass, Map<String, String> params) {
        // For example, fetch(endPoint, CounterResponse.class, params) yields a
        // Single<CounterResponse> backed by getTyped, as opposed to getCounter, which goes through
        // client.request.
        return Single.create(emitter -> fetchGeneric(endPoint, responseClass, params, emitter));
    }

    public static void onInboxListSuccess(SingleEmitter emitter, AssistantListResponse response) {
        if(!emitter.isDisposed()) {
            emitter.onSuccess(response);
        }
    }

    private void fetchInboxList(SingleEmitter emitter) {
        client.getInbox(
                response -> onInboxListSuccess(emitter, response),
                new ApiErrorCallback() {
                    @Override
                    public void onError(ApiError error) {
                        super.onError(error);
                        if(!emitter.isDisposed()) {
                            emitter.onError(error);
                        }
                    }
                }
        );
    }

    public Single<AssistantListResponse> getInboxList() {
        // The method reference works because fetchInboxList takes only the emitter, which matches
        // the SingleOnSubscribe signature.
        return Single.create(this::fetchInboxList);
    }

    public static void onLatestListSuccess(SingleEmitter emitter, AssistantListResponse response) {
        if(!emitter.isDisposed()) {
            emitter.onSuccess(response);
        }
    }

    private void fetchLatest(SingleEmitter emitter) {
        // The latest list comes from the service's getIntegrations call and is emitted as an
        // AssistantListResponse.
        client.getIntegrations(
                response -> onLatestListSuccess(emitter, response),
                new ApiErrorCallback() {
                    @Override
                    public void onError(ApiError error) {
                        super.onError(error);
                        if(!emitter.isDisposed()) {
                            // tryOnError returns false instead of reaching RxJavaPlugins when the
                            // emitter can no longer deliver. The isDisposed check above already
                            // skips most of those cases.
                            emitter.tryOnError(error);
                        }
                    }
                }
        );
    }

    public Single<AssistantListResponse> getLatestList() {
        return Single.create(this::fetchLatest);
    }

    public static void onPollButtonSuccess(SingleEmitter emitter, PollButtonAssetResponse response) {
        // Logs, then emits the poll button response to the subscriber.
        Logger.log("request success");
        emitter.onSuccess(response);
    }

    private void fetchPollButtonAssets(AssistantActions action, Map<String,String> buttonIds, SingleEmitter emitter) {

        // A null action has neither an endpoint nor a method. In that case the Single fails with
        // IllegalArgumentException without touching the network, and subscribers receive it
        // through the normal onError path.
        if(null != action) {
            // The endpoint and HTTP method both come from the action. buttonIds goes in as the
            // parameter map, and the body is parsed as PollButtonAssetResponse.
            client.request(
                    action.getEndpoint(),
                    (PollButtonAssetResponse response) -> onPollButtonSuccess(emitter, response),
                    new ApiErrorCallback() {
                        @Override
                        public void onError(ApiError error) {
                            super.onError(error);
                            Logger.log("request error %s", error.getMessage());
                            if(!emitter.isDisposed()) {
                                emitter.onError(error);
                            }
                        }
                    },
                    action.getMethod(), PollButtonAssetResponse.class, buttonIds, null);
        } else {
            // The error emitted here carries no isDisposed check and no logging, unlike the
            // network error path.
            emitter.onError(new IllegalArgumentException("AssistantActions cant be null for getPollButtonAssets(AssistantActions action, Map<String, String> params)."));
        }
    }

    public Single<PollButtonAssetResponse> getPollButtonAssets2(AssistantActions action,Map<String,String> buttonIds) {
        return Single.create(emitter -> fetchPollButtonAssets(action,buttonIds,emitter));
    }

    public static void onActionResponse(SingleEmitter emitter, AssistantResponse response) {
        if(!emitter.isDisposed()) {
            emitter.onSuccess(response);
        }
    }

    /**
     * The string named command in getCommandResponse arrives here as apiEndPoint and is passed
     * unchanged as the endpoint.
     */
    private void fetchCommandResponse(String apiEndPoint, SingleEmitter emitter) {
        client.getAssistantResponse(apiEndPoint,
                (AssistantResponse response) -> onActionResponse(emitter, response),
                new ApiErrorCallback() {
                    @Override
                    public void onError(ApiError error) {
                        super.onError(error);
                        if(!emitter.isDisposed()) {
                            emitter.onError(error);
                        }
                    }
                });
    }

    public Single<AssistantResponse> getCommandResponse(String command) {
        return Single.create(emitter -> fetchCommandResponse(command, emitter));
    }

    public static void onCounterSuccess(SingleEmitter emitter, CounterResponse response) {
        Logger.log("request success");
        emitter.onSuccess(response);
    }
    private void fetchCounter(String endPoint, SingleEmitter emitter) {
        // Counters are always requested with "GET". No parameter map is sent, and the last
        // argument is null.
        client.request(
                endPoint,
                (CounterResponse response) -> onCounterSuccess(emitter, response),
                new ApiErrorCallback() {
                    @Override
                    public void onError(ApiError error) {
                        super.onError(error);
                        Logger.log("request error %s", error.getMessage());
                        if(!emitter.isDisposed()) {
                            emitter.onError(error);
                        }
                    }
                },
                "GET", CounterResponse.class, null, null);
    }

    public Single<CounterResponse> getCounter(String endPoint) {
        return Single.create(emitter -> fetchCounter(endPoint, emitter));
    }

    public static void onPostResponse(SingleEmitter emitter, AssistantResponse response) {
        if(!emitter.isDisposed()) {
            emitter.onSuccess(response);
        }
    }

    /**
     * Despite the caller's name postRequest, this calls client.search with the five strings in the
     * same order. No HTTP method is chosen here.
     */
    private void sendPostRequest(String actionId, String scope,
                                 String type, String endpoint,
                                 String ownerId, SingleEmitter emitter) {
        client.search(
                actionId, scope, type, endpoint, ownerId,
                (AssistantResponse response) -> onPostResponse(emitter, response),
                new ApiErrorCallback() {
                    @Override
                    public void onError(ApiError error) {
                        super.onError(error);
                        if(!emitter.isDisposed()) {
                            emitter.onError(error);
                        }
                    }
                }
        );
    }

    /**
     * Each subscription sends a new search request, so re-subscribing repeats the call with the
     * same arguments.
     */
    public Single<AssistantResponse> postRequest(String actionId, String scope,
                                                 String type, String endpoint, String ownerId) {

        return Single.create(emitter ->
                sendPostRequest(actionId, scope, type, endpoint,
                                ownerId, emitter));
    }
}
