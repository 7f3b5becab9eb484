/*
 * Adapts a lower-level assistant data source to the AssistantRepository contract, adding RxJava
 * thread scheduling, error logging, mapping of API models into UI models and write-back of fetched
 * data into storage. Most remote calls subscribe on the io scheduler and deliver on the Android
 * main thread, while saves wrap synchronous data-source writes in Completable.fromAction. Several
 * fetches store results as a side effect: fetchResponse caches messages per page, refreshCommands
 * replaces stored buttons and fetchInbox fills an empty inbox from stored empty-inbox actions. The
 * mapper fields are built per instance and shared by all methods without other state.
 */
package assistant;

import assistant.ui.SCTLCItemDataModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import mappers.ActionMapper;
import mappers.CardMapper;
import mappers.LandingMapper;
import mappers.MessageMapper;
import mappers.ServicesMapper;

import com.weldatra.advodroid.AppConstants.EventSource;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.AssetButton;
import com.weldatra.advodroid.api.model.CounterResponse;
import com.weldatra.advodroid.api.model.PollButtonAssetResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantActions;
import com.weldatra.advodroid.api.model.assistant.AssistantAllCommandsResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantAssets;
import com.weldatra.advodroid.api.model.assistant.AssistantBootStrapItem;
import com.weldatra.advodroid.api.model.assistant.AssistantBootStrapRedux;
import com.weldatra.advodroid.api.model.assistant.AssistantDataPagedResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantDeeplinkRoute;
import com.weldatra.advodroid.api.model.assistant.AssistantEmptyInboxAction;
import com.weldatra.advodroid.api.model.assistant.AssistantInboxItem;
import com.weldatra.advodroid.api.model.assistant.AssistantItemResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantLandingCardDataResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantListResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;
import com.weldatra.advodroid.api.model.assistant.AssistantResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantServicesResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantSubjectModel;
import com.weldatra.advodroid.assistantredux.AssistantTypeResolver;
import com.weldatra.advodroid.assistantredux.ContentType;
import com.weldatra.advodroid.util.DateFormatter;

import models.ApiResponse;
import cards.AssistantLandingState;
import cards.CommandSuggestion;
import com.weldatra.advodroid.assistantredux.models.AppItem;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import androidx.arch.core.util.Function;

import app.injection.CacheFileUtil;
import app.injection.ProgramStatePreferences;

import logging.Logger;

import entities.AssistantBootstrapRow;

import lookup.MessageLookup;

import model.AssistantResponse2;

import androidx.room.EmptyResultSetException;

import text.StringUtils;

/**
 * Assistant repository backed by the assistant data source.
 */
public class AssistantRepositoryImpl implements AssistantRepository {
    /**
     * Lower-level data source that every method delegates to; it shares the simple name of the
     * interface implemented here but lives in another package.
     */
    public final app.assistant.AssistantRepository service;
    public final LandingMapper landingMapper;
    public final CardMapper cardMapper;
    public final ServicesMapper servicesMapper;
    public final MessageMapper messageMapper;
    public final ActionMapper actionMapper;

    /**
     * Only the data source is injected; each mapper is built here, so mapping cannot be swapped
     * through injection.
     */
    @Inject
    public AssistantRepositoryImpl(app.assistant.AssistantRepository service) {
        this.service = service;
        this.landingMapper = new LandingMapper();
        this.cardMapper = new CardMapper();
        this.servicesMapper = new ServicesMapper();
        this.messageMapper = new MessageMapper();
        this.actionMapper = new ActionMapper();
    }

    @Override
    public Completable saveBootstrap(AssistantBootStrapRedux response) {
        // mergeArray subscribes to the five saves in order, and because each fromAction runs
        // synchronously on subscribe while the whole chain is subscribed on io, the writes run one
        // after another on one io thread. The result completes after all five; the first failure
        // ends it and is logged.
        return Completable.mergeArray(
                saveActionsAsync(response.actions),
                saveDeeplinkRoutesAsync(response.deeplinkRoutes),
                saveBootstrapItemsAsync(response.assistantBootstrap),
                saveAssetsAsync(response.assets),
                saveEmptyInboxActionsAsync(response.emptyInboxActions)
        )
        .subscribeOn(Schedulers.io())
        .doOnError(Logger::error);

    }

    @Override
    public Single<AssistantDataPagedResponse> getPage(String path, int page, Map<String, String> params) {
        // The caller's map is changed in place: page 3 adds the entry page="3".
        if (params != null) {
            params.put("page", page + "");
        }
        // doOnError sits before the scheduler switches and logs failures of the request itself;
        // the mapping to the paged response runs on the main thread.
        return service.getAssistantList(path, params)
                .doOnError(Logger::error)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> toPagedResponse(response));
    }

    //Landing
    @Override
    public Single<List<AssistantLandingState>> getList(String path) {
        // No scheduler is set, so the request and the landing mapping run on whichever thread
        // subscribes.
        return service.getBootstrapItems(path)
                .map(landingMapper::map);
    }

    @Override
    public Single<List<AppItem>> getLandingCards(AssistantLandingState component, Map<String, String> params) {
        // The total count is written into the component's pagination on the main thread before the
        // cards are mapped, so code holding the component sees the new total when the list
        // arrives.
        return service.getLandingCards(component.landingKey, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(response -> applyTotalItemCount(component, response))
                .map(response -> this.mapLandingCards(component, response));
    }

    @Override
    public <BaseDataResponse> Single<BaseDataResponse> fetchResponse(String type, String path, Class<BaseDataResponse> clazz, Map<String, String> params, final int page) {
        // handleResponse runs in doOnSuccess, so an exception it throws becomes an error of this
        // Single. The result is not moved back to the main thread.
        return service.fetchData(path, clazz, params)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(response -> handleResponse(page, type, response));
    }

    @Override
    public Single<AssistantDataPagedResponse> fetchServices(String serviceType, int page) {
       // Mapping runs on the main thread; toServicesPagedResponse reads
       // response.data.subject.type, so the response needs both data and subject.
       return service.getServices(serviceType)
               .doOnError(response -> Logger.error(response))
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .map(response -> toServicesPagedResponse(response));
    }

    @Override
    public LiveData<List<AssistantActions>> observeActions() {
        // Returns the data source's LiveData directly, with no mapping.
        return service.getAssistantActionsLive();
    }

    @Override
    public LiveData<List<AssistantDeeplinkRoute>> observeDeeplinkRoutes() {
        return service.getDeeplinkRoutesLive();
    }

    @Override
    public Single<PollButtonAssetResponse> submitAction(AssistantActions action, Map<String, String> params) {
        // This and the next two lookups pass straight through with no scheduler, so the caller
        // chooses the threads.
        return service.getPollButtonAssets(action, params);
    }

    @Override
    public Single<AssistantActions> getAction(String actionId) {
        return service.getAssistantAction(actionId);
    }

    @Override
    public Single<ApiButtonModel> getButton(String actionId) {
        return service.getButton(actionId);
    }

    @Override
    public Single<List<AssistantResponse2>> fetchSearchResults(String path, String query, String searchProviders, String sortBy, String scopeId) {
        // observeOn, not subscribeOn: the request subscribes on the caller's thread and only the
        // items(sortBy) extraction moves to io.
        return service.postAssistantRequest(path, query, searchProviders, sortBy, scopeId)
                .observeOn(Schedulers.io())
                .map(response -> getItemsFromResponse(sortBy, response));
    }

    @Override
    public Completable saveAssetButtons(List<AssetButton> assetButtons) {
        // No scheduler is applied, so the write runs on whatever thread subscribes.
        return Completable.fromAction(() -> saveAssetButtons2(assetButtons));
    }

    @Override
    public Single<List<AssistantResponse2>> fetchItems(String sortBy) {
        // Same threading as fetchSearchResults; here sortBy goes to the request itself and the
        // no-argument items accessor is used.
        return service.getCommandResponse(sortBy)
                .observeOn(Schedulers.io())
                .map(AssistantResponse::items);
        }

    @Override
    public LiveData<List<SCTLCItemDataModel>> observeInbox(String abacToken, String scope, String programId, Integer limit) {
        return service.getMessagesLive(abacToken, scope, programId, limit);
    }

    @Override
    public LiveData<List<SCTLCItemDataModel>> getTlcLinks(String programId, String channelId, String type, Integer count) {
        return service.getMessagesLive(programId, channelId, type, count);
    }

    @Override
    public LiveData<List<CommandSuggestion>> observeItems() {
        // Transformations.map reapplies actionMapper on the main thread to every emission of the
        // stored buttons.
        return Transformations.map(service.getButtonsLive(), actionMapper::map);
    }

    @Override
    public MessageLookup<Integer, ApiResponse> getPagedMessages(EventSource source) {
        // Each page the lookup loads is converted from API message models to ApiResponse entries
        // by this instance's messageMapper.
        return service.getMessageByType(source)
                .mapPages(new Function<List<AssistantMessageApiModel>, List<ApiResponse>>() {
                    @Override
                    public List<ApiResponse> apply(List<AssistantMessageApiModel> input) {
                        return getMessageMapper(AssistantRepositoryImpl.this).map(input);
                    }
                });
    }

    /**
     * Static accessor that lets the anonymous Function in getPagedMessages reach this instance's
     * mapper.
     */
    public static MessageMapper getMessageMapper(AssistantRepositoryImpl assistantRepository) {
        return assistantRepository.messageMapper;
    }

    @Override
    public Single<List<AppItem>> getCards(ContentType contentType, String path, Map<String, String> params) {
        // Same request as getLandingCards, but the content type comes from the caller and no
        // pagination total is recorded.
        return service.getLandingCards(path, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> mapLandingCardsForRedux(contentType, response));
    }

    @Override
    public Completable saveMessageAsync(AssistantMessageApiModel messageApiModel, String source) {
        return Completable.fromAction(() -> saveMessage(messageApiModel, source))
                .subscribeOn(Schedulers.io())
                ;
    }

    @Override
    public Single<Map<String, String>> getTokenParams() {
        // A missing stored key, signalled as EmptyResultSetException, becomes an empty key and the
        // chain continues; any other error fails the Single.
        return service.getAssetButtonKey()
                .onErrorResumeNext(error -> mapErrorToFallback(error))
                .flatMap(key -> buildUpdatedSince(key));
    }

    @Override
    public Completable refreshCommands(String query) {
        // doOnSuccess sits after observeOn, so cacheCommands runs on the main thread and only
        // starts the io save; the Completable can complete before that save ends. Errors are
        // logged and still passed on.
        return service.getAllCommands(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Logger::error)
                .doOnSuccess(response -> cacheCommands(response))
                .ignoreElement();
    }

    @Override
    public void clearCache(String searchProviderId) {
        // Runs synchronously on the caller's thread.
        service.removeCachedMessages(searchProviderId);
    }

    @Override
    public Single<CounterResponse> getCounter(String apiPath) {
        return this.service.getCounter(apiPath);
    }

    @Override
    public Completable syncInbox(String apiPath) {
        // apiPath is used only for the save; the Completable completes once the fetched list has
        // been stored on io.
        return service.getLatestList()
                .flatMapCompletable(response -> saveListAsync(apiPath, response));
    }

    @Override
    public LiveData<List<AssistantBootstrapRow>> observeInboxItems() {
        return service.getBootstrapItemsLive();
    }

    @Override
    public Completable dismissItem(String messageId) {
        // The delete runs on io and completion is delivered on the main thread.
        return Completable.fromAction(() -> removeItem(messageId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                ;
    }

    @Override
    public Single<AssistantListResponse> fetchInbox() {
        // ensureEmptyInbox, which can block while reading empty-inbox actions, runs before
        // subscribers get the response; the result is not moved back to the main thread.
        return service.getInboxList()
                .subscribeOn(Schedulers.io())
                .doOnSuccess(response -> ensureEmptyInbox(response));
    }

    // Fills the first message's empty inbox with the empty-inbox actions
    private void ensureEmptyInbox(AssistantListResponse response) {
        // Only the first message is examined; a null or empty list leaves the response unchanged.
        if (response.data != null && !response.data.isEmpty()) {
            AssistantMessageApiModel model = response.data.get(0);
            AssistantSubjectModel subject = model.subject;
            // A present subject with no inbox items receives the built empty-inbox items and is
            // flagged; a missing subject or one that already has items clears the flag.
            // subject.inboxItems must be non-null here.
            if (subject != null && subject.inboxItems.isEmpty()) {
                model.subject.inboxItems.addAll(buildEmptyInboxItems());
                model.withEmptyInbox = true;
            } else {
                model.withEmptyInbox = false;
            }
        }
    }

    private AssistantDataPagedResponse toPagedResponse(AssistantListResponse response) {
        // The server meta is kept unchanged next to the mapped data.
        return new AssistantDataPagedResponse(messageMapper.map(response.data), response.meta);
    }

    public static void applyTotalItemCount(AssistantLandingState component, AssistantLandingCardDataResponse response) {
        // Both meta and its page block must be present; otherwise the pagination total keeps its
        // old value.
        if (response.meta != null && response.meta.getPage() != null) {
            component.pagination.setTotalItemCount(response.meta.getPage().getTotalItemCount());
        }
    }

    private List mapLandingCards(AssistantLandingState component, AssistantLandingCardDataResponse response) {
        return cardMapper.map(response.data, component.contentType);
    }

    private List mapLandingCardsForRedux(ContentType contentType, AssistantLandingCardDataResponse response) {
        return cardMapper.map(response.data, contentType);
    }

    /**
     * providerId receives fetchResponse's type argument and becomes the source under which
     * messages are cached.
     */
    private void handleResponse(int currentPage, String providerId, Object response) {
        Logger.debug("response");
        if (response instanceof AssistantListResponse) {
            AssistantListResponse data = (AssistantListResponse) response;
            // The flag is true only for page 1, so page 1 gives true and page 2 gives false. The
            // save is subscribed here and not awaited, so fetchResponse can succeed before caching
            // ends.
            saveMessagesAsync(data.data, currentPage == 1 ? true : false, providerId).subscribe();
        } else if (response instanceof AssistantItemResponse) {
            AssistantItemResponse item = (AssistantItemResponse) response;
            // A single-item response is wrapped in a one-element list so both response shapes
            // share one cache path.
            saveMessagesAsync(Collections.singletonList(item.data), currentPage == 1 ? true : false, providerId).subscribe();
        } else {
            // Thrown inside doOnSuccess, so it surfaces as the error of the fetchResponse Single.
            throw new ClassCastException("cant cast assistant BaseDataResponse");
        }
    }

    public Completable saveMessagesAsync(final List<AssistantMessageApiModel> items, final boolean saveLess, final String source) {
        // saveLess arrives in saveMessages as the data source's loadNext argument.
        return Completable.fromAction(() -> saveMessages(items, saveLess, source))
                .subscribeOn(Schedulers.io())
                ;
    }

    private AssistantDataPagedResponse toServicesPagedResponse(AssistantServicesResponse response) {
        // The content type is resolved from the subject type of the response data and passed to
        // the services mapper with that data.
        return new AssistantDataPagedResponse(servicesMapper.map(response.data, AssistantTypeResolver.resolve(response.data.subject.type)), response.meta);
    }

    private void saveMessages(List<AssistantMessageApiModel> items, boolean loadNext, String providerId) {
        service.cacheMessages(items, loadNext, providerId);
    }

    private CompletableSource saveListAsync(final String path, final AssistantListResponse assistantListResponses) {
        // Deferred until subscription; syncInbox subscribes to it through flatMapCompletable.
        return Completable.fromAction(() -> saveListResponse(assistantListResponses, path))
                .subscribeOn(Schedulers.io())
                ;
    }

    private void saveListResponse(AssistantListResponse response, String apiPath) {
        // The cast hands response.data to the data source unchanged, together with the path.
        service.saveMessages((List<AssistantMessageApiModel>) response.data, apiPath);
    }

    private void saveMessage(AssistantMessageApiModel item, String source) {
        service.saveMessage(item, source);
    }

    /**
     * Only EmptyResultSetException errors are swallowed. Every other error is passed on to the caller
     * unchanged.
     */
    public static SingleSource<String> mapErrorToFallback(Throwable error) {
        // This error type falls back to an empty value
        if (error instanceof EmptyResultSetException) {
            return Single.just("");
        }
        return Single.error(error);
    }

    public static SingleSource<Map<String, String>> buildUpdatedSince(String updatedSince) {
        // Single.create defers building the parameters until subscription.
        return Single.create(e -> buildUpdatedSinceParams(updatedSince, e));

    }

    public static void buildUpdatedSinceParams(String updatedSince, SingleEmitter<Map<String, String>> e) {
        Map<String, String> params = new HashMap<>();
        // Only a non-empty timestamp that parses yields a parameter; otherwise an empty map is
        // emitted.
        if (!StringUtils.isEmpty(updatedSince)) {
            Date d = DateFormatter.parseIsoDateTimeMillis(updatedSince);
            if (d != null) {
                // One millisecond past the stored time
                d = new Date(d.getTime() + 1l);
                // A parsed time of T ms is sent as T+1 ms, written with milliseconds and a literal
                // Z suffix under the key updated_since.
                String dString = DateFormatter.formatDate(d, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                params.put("updated_since", dString);
            }
        }
        // Nothing is emitted once the subscriber has disposed.
        if (!e.isDisposed()) {
            e.onSuccess(params);
        }
    }

    public static void saveAssets(List<AssistantAssets> assets) {
        // Assets go through the static CacheFileUtil, not through the data source.
        CacheFileUtil.cacheAssets(assets);
    }

    /**
     * These fromAction wrappers set no scheduler; saveBootstrap supplies the io thread for them.
     */
    public final Completable saveAssetsAsync(final List<AssistantAssets> assets) {
        return Completable.fromAction(() -> saveAssets(assets));
    }

    public final Completable saveActionsAsync(final List<AssistantActions> actions) {
        return Completable.fromAction(() -> saveActions(actions));
    }

    public final Completable saveEmptyInboxActionsAsync(final List<AssistantEmptyInboxAction> actions) {
        return Completable.fromAction(() -> saveEmptyInboxActions(actions));
    }

    public final Completable saveDeeplinkRoutesAsync(final List<AssistantDeeplinkRoute> deeplinkRoutes) {
        return Completable.fromAction(() -> saveDeeplinkRoutes(deeplinkRoutes));
    }

    public final Completable saveBootstrapItemsAsync(final List<AssistantBootStrapItem> assistantBootstrap) {
        return Completable.fromAction(() -> saveBootstrapItems(assistantBootstrap));
    }

    private void cacheCommands(AssistantAllCommandsResponse search) {
        // An empty list only logs; otherwise the items replace the stored buttons, since replace
        // is true.
        if (search.items != null && search.items.isEmpty()) {
            Logger.debug("AssistantSearchCommands Empty");
        } else {
            // Subscribed here and not awaited, so refreshCommands can complete before the buttons
            // are written.
            saveButtonsAsync(search.items, true).subscribe();
        }
    }

    public final Completable saveButtonsAsync(final List<ApiButtonModel> buttons, final boolean replace) {
        return Completable.fromAction(()->saveButtons(buttons, replace))
                .subscribeOn(Schedulers.io())
                ;
    }

    public List<AssistantInboxItem> buildEmptyInboxItems() {
        List<AssistantInboxItem> emptyInboxItems = new ArrayList<>();
        // blockingGet waits on the calling thread for the current user's stored empty-inbox
        // actions.
        List<AssistantEmptyInboxAction> emptyInboxActions = service.getEmptyInboxActions(ProgramStatePreferences.getCurrentUserId())
                .subscribeOn(Schedulers.io())
                .blockingGet();
        if (!emptyInboxActions.isEmpty()) {
            for (AssistantEmptyInboxAction eia : emptyInboxActions) {
                AssistantInboxItem emptyInboxItem = new AssistantInboxItem();
                emptyInboxItem.action = eia.getAction();
                emptyInboxItem.buttonImageUrl = eia.getIcon();
                emptyInboxItem.inboxItemText = eia.getTitle();
                emptyInboxItem.attribution = eia.getDescription();
                // identifier joins program id and title, so program p1 with title Help gives
                // p1Help.
                emptyInboxItem.identifier = eia.getProgramId() + eia.getTitle();
                emptyInboxItems.add(emptyInboxItem);
            }
        }

        // Empty when no empty-inbox actions are stored.
        return emptyInboxItems;
    }

    private void removeItem(String id) {
        // This and the helpers below are synchronous data-source calls; threading comes only from
        // the Completable that wraps each one.
        service.deleteMessage(id);
    }

    private void saveActions(List<AssistantActions> actions) {
        service.saveAssistantActions(actions);
    }

    private void saveEmptyInboxActions(List<AssistantEmptyInboxAction> actions) {
        service.saveEmptyInboxActions(actions);
    }

    private void saveDeeplinkRoutes(List<AssistantDeeplinkRoute> deeplinkRoutes) {
        service.saveDeeplinkRoutes(deeplinkRoutes);
    }

    private void saveBootstrapItems(List<AssistantBootStrapItem> assistantBootstrap) {
        service.saveBootstrapItems(assistantBootstrap);
    }

    private void saveButtons(List<ApiButtonModel> buttons, boolean replace) {
        service.saveApiButtons(buttons, replace);
    }

    private void saveAssetButtons2(List<AssetButton> assetButtons) {
        service.saveAssetButtons(assetButtons);
    }

    public static List getItemsFromResponse(String searchSort, AssistantResponse response) {
        // Uses the sort-aware items accessor; fetchSearchResults passes its sortBy value here.
        return response.items(searchSort);
    }

}
