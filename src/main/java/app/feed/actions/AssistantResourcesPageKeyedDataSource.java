/*
 * Loads the resources feed by page number through the feed repository. Because the total page
 * count is rewritten from the results, paging continues as long as each page returns models.
 */
package app.feed.actions;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.assistant.AssistantDataPagedResponse;
import com.weldatra.advodroid.api.model.feed.Page;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

import javax.inject.Inject;

import callback.FeedConsumer;

import app.feed.repository.FeedRepository;

import app.assistant3.AssistantDetailsFragment;

public class AssistantResourcesPageKeyedDataSource extends AssistantPageKeyedDataSource {

    @Inject
    public FeedRepository feedRepository;

    public AssistantResourcesPageKeyedDataSource(CompositeDisposable disposable, AssistantDetailsFragment.PagingCallback callback, Map<String, String> options) {
        super(disposable, callback, options);
        WeldaTraApplication.entryPointFromApp().injectAssistantResourcesPageKeyedDataSource(this);
    }

    @Override
    public void loadPage(int page, FeedConsumer<AssistantDataPagedResponse> onNext, FeedConsumer<Throwable> onError, Map<String, String> options) {
        disposables.add(feedRepository.fetchResourcesPage(page)
                .subscribe(
                        (resourcesPageResponse) -> onPageSuccess(page, onNext, resourcesPageResponse),
                        (throwable) -> onPageError(onError, throwable))
        );
    }

    private void onPageSuccess(int page, FeedConsumer onNext, AssistantDataPagedResponse response) {
        // Runs before onNext, because the base class reads meta's total pages in hasMorePages when
        // onNext delivers the response.
        updateTotalPages(response, page);
        onNext.accept(response);
        callback.setRefreshing(false);
    }

    private void onPageError(FeedConsumer onError, Throwable throwable) {
        onError.accept(throwable);
        callback.setRefreshing(false);
    }

    /**
     * A non-empty page sets totalpages to page + 1, so there is always one more page to ask for;
     * example: page 2 with models gives totalpages 3 and next key 3. An empty or null list leaves
     * meta untouched, so paging ends unless the server's own total is higher. meta must be
     * non-null when models are present.
     */
    public final void updateTotalPages(AssistantDataPagedResponse response, int page) {
        if (response.models != null && !response.models.isEmpty()) {
            if (response.meta.getPage() == null) {
                response.meta.setPage(new Page());
            }
            response.meta.getPage().setTotalpages(page + 1);
        }
    }
}
