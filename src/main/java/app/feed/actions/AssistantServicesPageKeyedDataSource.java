/*
 * Loads the services list for one sourceId page by page through the assistant repository's
 * fetchServices, with paging, the next-page key and retries left to the base class. Each result is
 * forwarded to the given consumer first, and the refreshing indicator is cleared afterwards, on
 * success and on error alike.
 */
package app.feed.actions;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.assistant.AssistantDataPagedResponse;

import assistant.AssistantRepository;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

import javax.inject.Inject;

import callback.FeedConsumer;

import app.assistant3.AssistantDetailsFragment;

public class AssistantServicesPageKeyedDataSource extends AssistantPageKeyedDataSource {

    @Inject
    public AssistantRepository repository;

    public final String sourceId;

    public AssistantServicesPageKeyedDataSource(String sourceId, CompositeDisposable disposable, AssistantDetailsFragment.PagingCallback callback, Map<String, String> options) {
        super(disposable, callback, options);
        // Injection runs in the constructor, so repository is set before any load.
        WeldaTraApplication.entryPointFromApp().injectAssistantServicesPageKeyedDataSource(this);
        this.sourceId = sourceId;
    }

    @Override
    public void loadPage(int page, final FeedConsumer<AssistantDataPagedResponse> onNext, FeedConsumer<Throwable> onError, Map<String, String> options) {
        // Only sourceId and the page number go into the request.
        disposables.add(repository.fetchServices(sourceId, page)
                .subscribe(
                        response -> onPageSuccess(onNext, response),
                        throwable -> onPageError(onError, throwable))
        );
    }

    private void onPageSuccess(FeedConsumer onNext, AssistantDataPagedResponse response) {
        onNext.accept(response);
        callback.setRefreshing(false);
    }

    private void onPageError(FeedConsumer onError, Throwable throwable) {
        onError.accept(throwable);
        callback.setRefreshing(false);
    }

}
