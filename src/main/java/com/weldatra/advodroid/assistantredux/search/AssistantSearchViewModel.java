/*
 * Backs the assistant search screen. It turns a typed query or a selected action into repository
 * requests and pushes the results, loading echoes and error messages into a MessageProcessor,
 * which feeds resultsLiveData and buttonModel. initialize must run first, because it sets query,
 * creates searchPresenter and loads currentActions, which the other paths use. Network work is
 * subscribed on the io scheduler and observed on the main thread. Every subscription goes into one
 * composite that onCleared disposes.
 */
package com.weldatra.advodroid.assistantredux.search;

import app.ui.login2.ToastHelper;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.databinding.k_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.ViewModel;

import logging.Logger;

import com.weldatra.advodroid.WeldaTraApplication;
import api.ApiError;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.assistant.AssistantActions;
import com.weldatra.advodroid.assistantredux.AssistantCommand;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.util.EventQueue;
import com.weldatra.dig.android.googleplay.R;

import app.assistant.search.AssistantActionListener;
import chat.ErrorPayload;
import app.assistant.search.MessageProcessor;

import assistant.AssistantRepository;

import dagger.hilt.android.lifecycle.HiltViewModel;

import cards.CommandSuggestion;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import errors.ErrorHandler;

import actions.ActionLauncher;

import model.AssistantResponse2;

import text.StringChecks;

@HiltViewModel
public class AssistantSearchViewModel extends ViewModel implements AssistantActionListener {

    /**
     * These two holders are handed to the MessageProcessor in initialize and receive everything it
     * emits.
     */
    public final b0_2<List<AssistantResponse2>> resultsLiveData = new b0_2<>();
    public final k_2<ApiButtonModel> buttonModel = new k_2<>();
    public LiveData<List<CommandSuggestion>> searchResults;
    public final AssistantRepository apiService;
    public final ErrorHandler errorHandler;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final Context context;
    public CacheManager cacheManager;
    /**
     * Filled asynchronously from getAction("search"); searchForCommand reports an error while it
     * is still null.
     */
    public AssistantActions currentActions;
    public MessageProcessor searchPresenter;
    /**
     * Set by initialize. The value "search" switches to history mode, and query is also passed to
     * every fetchSearchResults call and returned as the search source.
     */
    public String query;

    @Inject
    public AssistantSearchViewModel(AssistantRepository apiService, ErrorHandler errorHandler, CacheManager cacheManager) {
        this.apiService = apiService;
        this.errorHandler = errorHandler;
        // The application context, used to resolve string resources in showError.
        this.context = WeldaTraApplication.getInstance();
        this.cacheManager = cacheManager;
    }

    /**
     * Resolves the query to a button and then acts on it. A failed lookup is reported with empty
     * endpoint, method and path.
     */
    public void search(String query, Activity activity) {
        disposables.add(apiService.getButton(query).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(button -> handleButtonAction(query, activity, button),
                        error -> reportSearchError(query, error)));
    }

    private void reportSearchError(String query, Throwable throwable) {
        reportError(throwable, query, "", "", "");
    }

    /**
     * A "request" button runs its endpoint and method with the button text as the search. A
     * "navigation" button echoes its text as a user message and launches the action. Any other
     * non-null type does nothing.
     */
    private void handleButtonAction(String query, Activity activity, ApiButtonModel button) {
        if ("request".equals(button.getAction().type)) {
            if (button.getAction().request != null) {
                onActionSelected(button.getButtonText(), button.getAction().request.endpoint, button.getAction().request.method, "");
            } else {
                Logger.logMessage("In function searchForCommand the Action type request but the request model is null");
                // A request action without a request model still shows an error message in the
                // chat through reportError.
                reportError(new IllegalArgumentException(), query, "", "", "");
            }
        } else if (button.getAction().type.equals("navigation")) {
            searchPresenter.addMessages(Arrays.asList(new AssistantResponse2(button.getButtonText(),
                    AssistantResponse2.MessageType.USER)));
            ActionLauncher.launch(activity, button.getAction(), null);
        }
    }

    /**
     * Empty queries are ignored. Other queries run against the stored search action's endpoint and
     * method.
     */
    public void searchForCommand(String query) {
        if (StringChecks.isNotEmpty(query)) {
            if (currentActions == null) {
                reportError(new IllegalStateException(), query, "", "", "");
                return;
            }
            onActionSelected(query, currentActions.getEndpoint(), currentActions.getMethod(), "");
        }
    }

    /**
     * Receives either the actions or a throwable. On error, currentActions keeps its previous
     * value.
     */
    private void storeActions(AssistantActions actions, Throwable throwable) {
        if (throwable != null) {
            Logger.logThrowable(throwable);
            return;
        }
        currentActions = actions;
    }

    /**
     * Refreshes the full command list from the endpoint cached for LIST_ALL_COMMANDS. Success does
     * nothing more here, and a failure logs only a fixed message, not the throwable.
     */
    public void loadAllCommands() {
        disposables.add(apiService.refreshCommands(cacheManager.getAssistantDataCacheManager()
                .getActionEndpoint(AssistantCommand.LIST_ALL_COMMANDS.getKey()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(AssistantSearchViewModel::onCommandsLoaded,
                        AssistantSearchViewModel::logInitError));
    }

    public static void onCommandsLoaded() {
    }

    public static void logInitError(Throwable throwable) {
        Logger.logMessage("initAllSearchCommands Error");
    }

    /**
     * doOnSubscribe echoes the search text with a loading flag as soon as the request is
     * subscribed, ahead of any result. Lists rejected by hasSearchResults add no messages.
     */
    @Override
    public void onActionSelected(String search, String endPoint, String method, String path) {
        //1.Call the service to get the results based on the request details from the Button
        //2.On Service Error set the error
        //3.On Service success set the search results
        disposables.add(apiService.fetchSearchResults(search, endPoint, method, path, this.query)
                .subscribeOn(Schedulers.io())
                .filter(AssistantSearchViewModel::hasSearchResults)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoading(search, disposable))
                .subscribe(searchPresenter::addMessages,
                        throwable -> onRequestError(search, endPoint, method, path, throwable)));
    }

    public static boolean hasSearchResults(List<?> messages) {
        return messages != null;
    }

    private void showLoading(String search, Disposable disposable) {
        setLoading(search, true);
    }

    private void onRequestError(String text, String endpoint, String method, String data, Throwable throwable) {
        reportError(throwable, text, endpoint, method, data);
    }

    /**
     * The ApiError from the handler is combined with the original request details, which end up in
     * the ErrorPayload of the chat error message.
     */
    public final void reportError(Throwable throwable, String text, String endpoint, String method, String data) {
        errorHandler.handleError(throwable, (ErrorHandler.Listener) error -> showError(text, endpoint, method, data, error));

    }

    /**
     * Starts from the generic assistant error and appends a reason by code. 1000 appends the
     * offline text, 1001 the try-again text, and 1002 the first server error message or a fallback
     * string. For example, code 1000 gives the assistant_error string, a space, then
     * network_offline.
     */
    private void showError(String searchText, String endPoint, String method, String path, ApiError error) {
        String errorMessage = context.getString(R.string.assistant_error);
        switch (error.code) {
            case 1000:
                errorMessage += " " + context.getString(R.string.network_offline);
                break;
            case 1001:
                errorMessage += " " + context.getString(R.string.assistant_error_try_again);
                break;
            case 1002:
                String message = "";
                if (!error.getErrors().isEmpty()) {
                    message = error.getErrors().get(0).getMessage();
                }
                if (StringChecks.isEmpty(message)) {
                    if (error.code == 400) {
                        message = context.getString(R.string.common_error_bad_request);
                    } else {
                        message = context.getString(R.string.api_404_error);
                    }
                }
                errorMessage += " " + message;
                break;
            // A 401 shows the auth toast and falls into default, so the chat message keeps only
            // the base text.
            case 401: {
                ToastHelper.showToast(R.string.auth_error_message);
            }
            default:
                break;
        }
        ErrorPayload errorPayload = new ErrorPayload(errorMessage, searchText, endPoint, method, path);
        AssistantResponse2 response = new AssistantResponse2(AssistantResponse2.MessageType.ERROR, errorPayload);
        searchPresenter.addMessage(response);
    }

    public void setLoading(String text, boolean isFetch) {
        searchPresenter.sendUserMessage(text, isFetch);
    }

    @Override
    public void onItemClick(View view, AssistantResponse2 response) {
        EventQueue eventQueue = EventQueue.getInstance();
        // shouldProcess with shortDelayEvent throttles rapid repeated taps. Launching also
        // requires apiMessage, subject and action to all be non-null.
        if (eventQueue.shouldProcess(EventQueue.shortDelayEvent)) {
            if (response.apiMessage != null && response.apiMessage.subject != null && response.apiMessage.subject.action != null) {
                ActionLauncher.launch(view.getContext(), response.apiMessage.subject.action, response.apiMessage.subject.title);
            }
        }
    }

    @Override
    public String getSearchSource() {
        return query;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        disposables.dispose();
    }

    public String getQuery() {
        return this.query;
    }

    /**
     * The presenter is created first because every later subscription writes to it. In "search"
     * mode it loads the search history and leaves searchResults null. Otherwise it runs the given
     * action at once, when there is an endpoint and it is not a list command, and binds
     * searchResults to the repository's items.
     */
    public void initialize(String query, String search, String endpoint, String method, String path, boolean isListCommand) {
        this.query = query;
        searchPresenter = new MessageProcessor(resultsLiveData, buttonModel, query);

        if (StringChecks.isNotEmpty(this.query) && StringChecks.isEqual(this.query, "search")) {
            disposables.add(apiService.fetchItems(cacheManager.getAssistantDataCacheManager()
                    .getActionEndpoint(AssistantCommand.SEARCH_HISTORY.getKey()))
                    .subscribeOn(Schedulers.io())
                    .filter(AssistantSearchViewModel::hasSearchHistory)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(searchPresenter::addMessages, Logger::logThrowable));
        } else {
            if ((StringChecks.isNotEmpty(endpoint)) && !isListCommand) {
                onActionSelected(search, endpoint, method, path);
            }
            searchResults = apiService.observeItems();
        }

        // Runs in both modes, so searchForCommand can use the stored search action once this
        // completes.
        disposables.add(apiService.getAction("search")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::storeActions));
    }

    public static boolean hasSearchHistory(List<?> searchItems) {
        return searchItems != null;
    }
}
