/*
 * Builds the paged source for one kind of assistant feed, chosen by the EventSource type given at
 * construction, and keeps the last one built in dataSource so callers can check or invalidate it
 * later. Resource, service and notification types get a new AssistantPageKeyedDataSource subclass
 * that shares the caller's disposables, callback and options. To-do and poll types take their
 * source from the repository instead. The repository is injected in the constructor, so clearCache
 * and removeItem can run right away, and removeItem's request joins the shared disposables.
 */
package app.feed.actions;

import logging.Logger;

import com.weldatra.advodroid.AppConstants.EventSource;
import com.weldatra.advodroid.WeldaTraApplication;

import app.assistant.model.ApiResponse;

import assistant.AssistantRepository;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

import javax.inject.Inject;

import o5.k_2;

import app.assistant3.AssistantDetailsFragment;

public class AssistantDataSourceFactory extends k_2.c_2<Integer, ApiResponse> {

    @Inject
    public AssistantRepository assistantRepository;

    public final CompositeDisposable disposables;
    public final EventSource type;
    public final String sourceId;
    public final AssistantDetailsFragment.PagingCallback callback;
    public final Map<String, String> options;
    /**
     * Holds the source last returned by b(); it stays null until b() runs with a handled type.
     */
    public k_2 dataSource = null;

    public AssistantDataSourceFactory(EventSource type, CompositeDisposable disposables, String sourceId,
                                      AssistantDetailsFragment.PagingCallback callback,
                                      Map<String, String> options
    ) {
        WeldaTraApplication.entryPointFromApp().injectAssistantDataSourceFactory(this);
        this.disposables = disposables;
        this.type = type;
        this.sourceId = sourceId;
        this.callback = callback;
        this.options = options;
    }

    @Override
    public k_2<Integer, ApiResponse> b() {
        switch (type) {
            case RESOURCES:
                dataSource = new AssistantResourcesPageKeyedDataSource(disposables, callback, options);
                break;
            case SERVICE:
                dataSource = new AssistantServicesPageKeyedDataSource(sourceId, disposables, callback, options);
                break;
            case NOTIFICATIONS:
                dataSource = new AssistantPageListDataSource(sourceId, disposables, callback, options);
                break;
            case TODO:
            case ANSWERED_POLLS:
            case POLL:
                dataSource = assistantRepository.getPagedMessages(type);
                break;
            // Any other type leaves dataSource as it was, so b() returns the earlier source, or
            // null if none was built.
            default:
                break;
        }

        return dataSource;
    }

    public boolean isSourceActive() {
        return dataSource != null && !dataSource.isInvalid();
    }

    public void clearCache() {
        assistantRepository.clearCache(type.name());
    }

    public void removeItem(String itemId) {
        disposables.add(assistantRepository.dismissItem(itemId)
                .subscribe(
                        () -> logRemovedItem(itemId),
                        Logger::error)
        );
    }

    public static void logRemovedItem(String itemId) {
        Logger.info("removed item %s", itemId);
    }

    /**
     * Returns true only when a source exists and is still valid, and then invalidates it.
     */
    public boolean invalidateDataSource() {
        if (dataSource != null && !dataSource.isInvalid()) {
            dataSource.invalidate();
            return true;
        } else {
            return false;
        }
    }
}
