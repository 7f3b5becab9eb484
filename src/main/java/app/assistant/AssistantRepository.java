/*
 * Gathers assistant data behind one type: reads and writes bootstrap items, actions, buttons,
 * asset buttons, deeplink routes, empty-inbox actions and messages in two local databases, and
 * passes remote requests straight through to AssistantApiClient. appDataBase holds the bootstrap,
 * action, asset, group, deeplink and message tables. Several of its calls use the current program
 * id from ProgramStatePreferences, read at the moment of each call. cacheDataBase holds cached
 * buttons and messages keyed by a type or event-source string. LiveData methods give observable
 * queries, Single methods give one-shot reads or remote results, and save methods convert API
 * models into cache entries before handing them to a DAO.
 */
package app.assistant;

import androidx.lifecycle.LiveData;

import com.weldatra.advodroid.AppConstants;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.AssetButton;
import com.weldatra.advodroid.api.model.CounterResponse;
import com.weldatra.advodroid.api.model.PollButtonAssetResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantActions;
import com.weldatra.advodroid.api.model.assistant.AssistantAllCommandsResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantBootStrapItem;
import com.weldatra.advodroid.api.model.assistant.AssistantDeeplinkRoute;
import com.weldatra.advodroid.api.model.assistant.AssistantEmptyInboxAction;
import com.weldatra.advodroid.api.model.assistant.AssistantLandingCardDataResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantListResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;
import com.weldatra.advodroid.api.model.assistant.AssistantResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantServicesResponse;
import com.weldatra.advodroid.cache.CacheApplicationDataBase;
import com.weldatra.advodroid.dataprovider.ApplicationDataBase;

import entities.AssistantBootstrapRow;
import app.cache.AssistantMessageEntry;
import app.cache.CachedButton;
import lookup.MessageLookup;
import io.reactivex.Single;
import app.injection.ProgramStatePreferences;
import assistant.ui.SCTLCItemDataModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class AssistantRepository {

    public final ApplicationDataBase appDataBase;
    public final CacheApplicationDataBase cacheDataBase;
    /**
     * Every remote method below delegates to this client, so each returned Single is cold and
     * sends its request on subscription.
     */
    public final AssistantApiClient assistantApi;

    @Inject
    public AssistantRepository(
            ApplicationDataBase appDataBase,
            AssistantApiClient api,
            CacheApplicationDataBase cacheDataBase
            ) {

        this.assistantApi = api;
        this.appDataBase = appDataBase;
        this.cacheDataBase = cacheDataBase;
    }

//    database
    public LiveData<List<AssistantBootstrapRow>> getBootstrapItemsLive() {
        return appDataBase.getDownloadDao().getLiveBootStrap();
    }

    public Single<ApiButtonModel> getButton(String id) {
        return cacheDataBase.getDao().getButton(id);
    }

    public Single<List<AssistantBootstrapRow>> getBootstrapItems(String inbox) {
        // One-shot read filtered by inbox, unlike getBootstrapItemsLive, which observes all rows
        // the DAO's live query returns.
        return appDataBase.getDownloadDao().getBootStrapSingle(inbox);
    }
    public void saveBootstrapItems(List<AssistantBootStrapItem> items) {
        // The program id is read on each call, so items saved after a program switch are stored
        // under the new program.
        appDataBase.getDownloadDao().insertBootStrap(items, ProgramStatePreferences.getCurrentProgramId());
    }

    public void saveApiButtons(List<ApiButtonModel> items, boolean clearType) {
        List<CachedButton> cachedButtonList = new ArrayList<>();
        // Each API model is wrapped in its own CachedButton. An empty list still reaches
        // replaceItems, which receives clearType unchanged.
        for(ApiButtonModel item: items){
            cachedButtonList.add(new CachedButton(item));
        }
        cacheDataBase.getDao().replaceItems(cachedButtonList, clearType);
    }

    public void cacheMessages(List<AssistantMessageApiModel> messages, boolean clearType, String type) {

        List<AssistantMessageEntry> entries = new ArrayList<>();
        // Every entry gets the same type string. getMessageByType later queries by an EventSource
        // name, so it only finds messages cached with a type equal to that name.
        for(AssistantMessageApiModel messageApiModel : messages){
            entries.add(new AssistantMessageEntry(messageApiModel, type));
        }
        cacheDataBase.getTypeDao().updateList(entries, clearType, type);
    }

    public void saveAssistantActions(List<AssistantActions> actions) {
        // Actions are tagged with the current program id. getAssistantAction filters by the same
        // id, so an action saved under another program is not found.
        appDataBase.getCacheDao().insertActions(actions, ProgramStatePreferences.getCurrentProgramId());
    }

    public LiveData<List<AssistantActions>> getAssistantActionsLive() {
        return appDataBase.getCacheDao().getLiveActions();
    }

    public void saveAssetButtons(List<AssetButton> buttons) {
        appDataBase.getAssetDao().insertAssetButtons(buttons);
    }

    public Single<AssistantActions> getAssistantAction(String action) {
        // The lookup uses both the current program id and the action string. Switching programs
        // changes which stored action matches.
        return appDataBase.getCacheDao().getAction(ProgramStatePreferences.getCurrentProgramId(), action);
    }

    public Single<List<AssistantEmptyInboxAction>> getEmptyInboxActions(String inbox) {
        return appDataBase.getGroupDao().getEmptyInboxSingle(inbox);
    }

    public void saveEmptyInboxActions(List<AssistantEmptyInboxAction> actions) {
        // Empty-inbox actions are tagged with the current user id rather than the program id used
        // by the other saves here.
        appDataBase.getGroupDao().insertEmptyInbox(actions, ProgramStatePreferences.getCurrentUserId());
    }

    public LiveData<List<AssistantDeeplinkRoute>> getDeeplinkRoutesLive() {
        return appDataBase.getFileDao().getLiveDeeplinks();
    }

    public void saveDeeplinkRoutes(List<AssistantDeeplinkRoute> routes) {
        appDataBase.getFileDao().insertDeeplinks(routes, ProgramStatePreferences.getCurrentProgramId());
    }

    public LiveData<List<SCTLCItemDataModel>> getMessagesLive(String inbox, String order, String sortField, Integer offset) {
        // Ordering comes from order and sortField, and offset is handed to the DAO for paging. The
        // LiveData re-emits when the underlying rows change.
        return appDataBase.getTagDao().getTlcLiveData(inbox, order, sortField, offset);
    }

    public void saveMessages(List<AssistantMessageApiModel> messages, String inbox) {
        appDataBase.getTagDao().insertTlc(messages, inbox);
    }

    public void removeCachedMessages(String eventSource) {
        // Removes every cached message for that event source through the database's asynchronous
        // clear, so the deletion may not be finished when this returns.
        cacheDataBase.clearTypeAsync(eventSource);
    }

    public void saveMessage(AssistantMessageApiModel message, String eventSource) {
        // Tags the entry with eventSource the same way cacheMessages tags a whole list with its
        // type.
        AssistantMessageEntry entry =  new AssistantMessageEntry(message, eventSource);
        cacheDataBase.getTypeDao().insertVarargs(entry);
    }
    public LiveData<List<ApiButtonModel>> getButtonsLive() {
        return cacheDataBase.getDao().getButtonsLiveData();
    }
    public MessageLookup<Integer, AssistantMessageApiModel> getMessageByType(AppConstants.EventSource eventSource) {
        // Uses eventSource.name() as the type key. For example, an entry written with type equal
        // to that constant's name is included, and the results are wrapped in a MessageLookup
        // keyed by Integer.
        return MessageLookup.from(cacheDataBase.getTypeDao().fetchMessages(eventSource.name()));
    }

    public Single<String> getAssetButtonKey() {
        // Passes the current program id to getLinkBySlug, so the key returned depends on which
        // program is active when the Single runs.
        return appDataBase.getAssetDao().getLinkBySlug(ProgramStatePreferences.getCurrentProgramId());
    }

    public void deleteMessage(String messageId) {
        // Hands the message id to the type DAO's onFetchError. Any removal happens there.
        cacheDataBase.getTypeDao().onFetchError(messageId);
    }

    public Single<AssistantListResponse> getInboxList() {
        return assistantApi.getInboxList();
    }

    public Single<AssistantListResponse> getLatestList() {
      return assistantApi.getLatestList();
    }

    public Single<PollButtonAssetResponse> getPollButtonAssets(AssistantActions action, Map<String, String> keyValue) {
        // The action may be null here. In that case the returned Single fails with
        // IllegalArgumentException instead of sending a request.
        return assistantApi.getPollButtonAssets2(action, keyValue);
    }

    public Single<AssistantResponse> getCommandResponse(String command) {
        // The command string is used directly as the request endpoint.
        return assistantApi.getCommandResponse(command);
    }

    public Single<CounterResponse> getCounter(String endPoint) {
        return assistantApi.getCounter(endPoint);
    }

    public Single<AssistantResponse> postAssistantRequest(String actionId, String scope,
                                                          String type, String endpoint, String ownerId) {
        // Delegates to AssistantApiClient.postRequest, which sends these values through the
        // service's search call.
        return assistantApi.postRequest(actionId, scope, type, endpoint, ownerId);
    }

    public Single<AssistantAllCommandsResponse> getAllCommands(String endPoint) {
        return assistantApi.getAllCommands(endPoint);
    }

    public Single<AssistantLandingCardDataResponse> getLandingCards(String endPoint, Map<String, String> params) {
        return assistantApi.getLandingCards(endPoint, params);
    }

    public Single<AssistantListResponse> getAssistantList(String endPoint, Map<String, String> param) {
        return assistantApi.getList(endPoint, param);
    }

    public Single<AssistantServicesResponse> getServices(String link) {
        return assistantApi.getServices(link);
    }

    /**
     * Gives the caller a Single typed by responseClass. That type is trusted, not checked, when
     * the response arrives.
     */
    public <T> Single<T> fetchData(String endpoint, Class<T> responseClass, Map<String, String> param) {
        return assistantApi.fetch(endpoint, responseClass, param);
    }
}
