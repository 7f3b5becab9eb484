/*
 * Declares the assistant data contract: Single calls fetch lists, landing cards, commands and
 * inbox data, Completable calls persist bootstrap data, buttons and messages, and LiveData calls
 * expose stored rows. Callers subscribe to the Rx results and observe the LiveData ones, which
 * update as their stores change.
 */
package assistant;

import assistant.ui.SCTLCItemDataModel;

import androidx.lifecycle.LiveData;

import com.weldatra.advodroid.AppConstants;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.AssetButton;
import com.weldatra.advodroid.api.model.CounterResponse;
import com.weldatra.advodroid.api.model.PollButtonAssetResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantActions;
import com.weldatra.advodroid.api.model.assistant.AssistantBootStrapRedux;
import com.weldatra.advodroid.api.model.assistant.AssistantDataPagedResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantDeeplinkRoute;
import com.weldatra.advodroid.api.model.assistant.AssistantListResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;
import com.weldatra.advodroid.assistantredux.ContentType;

import models.ApiResponse;
import cards.AssistantLandingState;
import cards.CommandSuggestion;
import com.weldatra.advodroid.assistantredux.models.AppItem;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import entities.AssistantBootstrapRow;

import lookup.MessageLookup;

import model.AssistantResponse2;

public interface AssistantRepository {

    /**
     * The returned Completable finishes only after every part of the bootstrap payload has been
     * stored, and fails on the first part that fails.
     */
    Completable saveBootstrap(AssistantBootStrapRedux dataModel);

    /**
     * page is sent inside params under the page key, so params should be a mutable map; with null
     * params no page number is sent.
     */
    Single<AssistantDataPagedResponse> getPage(String path, int page, Map<String, String> params);

    //Landing
    Single<List<AssistantLandingState>> getList(String path);

    /**
     * Besides returning the mapped cards, this may update the total item count held in the
     * component's pagination.
     */
    Single<List<AppItem>> getLandingCards(AssistantLandingState component, Map<String, String> params);

    <BaseDataResponse> Single<BaseDataResponse> fetchResponse(String type, String apiPath, Class<BaseDataResponse> clazz, Map<String, String> params, final int page);

    /**
     * The page is mapped into the same paged shape that getPage returns.
     */
    Single<AssistantDataPagedResponse> fetchServices(String s, int currentPage);

    LiveData<List<AssistantActions>> observeActions();

    LiveData<List<AssistantDeeplinkRoute>> observeDeeplinkRoutes();

    /**
     * Unlike most fetches here, this and the following single-item lookups apply no scheduler, so
     * the caller chooses the threads.
     */
    Single<PollButtonAssetResponse> submitAction(AssistantActions action, Map<String, String> params);

    Single<AssistantActions> getAction(String actionId);

    Single<ApiButtonModel> getButton(String actionId);

    Single<List<AssistantResponse2>> fetchSearchResults(String sortBy, String headerText, String searchProviders, String sort, String size);

    Completable saveAssetButtons(List<AssetButton> bindData);

    Single<List<AssistantResponse2>> fetchItems(String sortBy);

    LiveData<List<SCTLCItemDataModel>> observeInbox(String abacToken, String scope, String programId, Integer limit);

    /** The program's TLC links stored from its integrations: a channel's, or else those of one type; count limits them (null: all). */
    LiveData<List<SCTLCItemDataModel>> getTlcLinks(String programId, String channelId, String type, Integer count);

    LiveData<List<CommandSuggestion>> observeItems();

    MessageLookup<Integer, ApiResponse> getPagedMessages(AppConstants.EventSource fetchMessageActionExecutionEvent);

    Single<List<AppItem>> getCards(ContentType contentType, String landingKey, Map<String, String> options);

    Completable saveMessageAsync(AssistantMessageApiModel messageApiModel, String source);

    /**
     * Emits request parameters derived from the stored asset button key; the map can be empty when
     * no usable key exists.
     */
    Single<Map<String, String>> getTokenParams();

    /**
     * Fetches the commands for query and replaces the stored buttons with them, which observeItems
     * then reflects.
     */
    Completable refreshCommands(String query);

    void clearCache(String searchProviderId);

    Single<CounterResponse> getCounter(String id);

    /**
     * apiPath labels where the fetched list is saved; it does not choose which list is fetched.
     */
    Completable syncInbox(String apiPath);

    LiveData<List<AssistantBootstrapRow>> observeInboxItems();

    Completable dismissItem(String messageId);

    /**
     * The first returned message may be given empty-inbox entries when its subject has no inbox
     * items.
     */
    Single<AssistantListResponse> fetchInbox();
}
