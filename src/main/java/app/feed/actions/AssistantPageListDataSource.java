/*
 * Loads notification pages for one sourceId from the assistant repository and, whenever page 1 is
 * requested, also fetches the notification count and passes it to callback.onPageChanged. Both
 * requests are added to the shared disposables and run independently, so the count can arrive
 * before or after the page. The refreshing indicator is cleared after either outcome of the page
 * request.
 */
package app.feed.actions;

import logging.Logger;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.CounterResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantDataPagedResponse;
import com.weldatra.advodroid.cache.CacheManager;

import assistant.AssistantRepository;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

import javax.inject.Inject;

import callback.FeedConsumer;

import util.StringUtils;

import app.assistant3.AssistantDetailsFragment;

public class AssistantPageListDataSource extends AssistantPageKeyedDataSource {
    @Inject
    public AssistantRepository repository;

    @Inject
    public CacheManager cacheManager;

    public final String sourceId;

    public AssistantPageListDataSource(String sourceId, CompositeDisposable disposable, AssistantDetailsFragment.PagingCallback callback, Map<String, String> options) {
        super(disposable, callback, options);
        WeldaTraApplication.entryPointFromApp().injectAssistantPageListDataSource(this);
        this.sourceId = sourceId;
    }

    @Override
    public void loadPage(int page, final FeedConsumer<AssistantDataPagedResponse> onNext, FeedConsumer<Throwable> onError, Map<String, String> options) {
        // The query options come from the field set at construction.
        disposables.add(repository.getPage(sourceId, page, this.options)
                .subscribe(
                        (response) -> onPageSuccess(onNext, response),
                        (throwable) -> onPageError(onError, throwable))
        );

        // Only the first page triggers the count request, so first loads and retries of page 1
        // refresh the count.
        if (page == 1)
            fetchNotificationCount();
    }

    private void onPageSuccess(FeedConsumer onNext, AssistantDataPagedResponse response) {
        onNext.accept(response);
        callback.setRefreshing(false);
    }

    private void onPageError(FeedConsumer onError, Throwable throwable) {
        onError.accept(throwable);
        callback.setRefreshing(false);
    }

    public void fetchNotificationCount() {
        // The count URL comes from the cached action endpoints; when it has no text, no request is
        // made and the shown count is left as it is.
        String url = cacheManager.getAssistantDataCache().getActionEndpoint("notifications_count");

        if (StringUtils.hasText(url)) {
            disposables.add(repository.getCounter(url)
                    .subscribe(
                            (response) -> onCountLoaded(response),
                            (throwable) -> logError(throwable))
            );
        }
    }

    private void onCountLoaded(CounterResponse response) {
        callback.onPageChanged(response.count);
    }

    public static void logError(Throwable throwable) {
        Logger.error(throwable);
    }
}
