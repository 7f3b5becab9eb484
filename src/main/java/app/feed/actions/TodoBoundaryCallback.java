/*
 * Fetches to-do data from a URL, either as one item or as numbered pages, and records the latest
 * response meta so later calls know what has been loaded. Loading starts from onReady, or from e()
 * when no meta is held yet. c() asks for the next page while meta reports more total pages than
 * the current page number, and onCancel clears meta so the next e() reloads page 1 instead of
 * calling onBack. Every request joins the shared disposables, and failures are logged and give the
 * callback a retry for the same page.
 */
package app.feed.actions;

import logging.Logger;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.assistant.AssistantItemResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantListResponse;
import com.weldatra.advodroid.api.model.feed.Meta;
import com.weldatra.dig.android.googleplay.R;

import app.assistant.model.ApiResponse;

import assistant.AssistantRepository;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import o5.q0_2;

import app.assistant3.AssistantDetailsFragment;

public class TodoBoundaryCallback extends q0_2.a_2<ApiResponse> implements ActionPresenter.Listener {

    @Inject
    public AssistantRepository assistantRepository;

    public final CompositeDisposable disposables;
    public final String id;
    public final String url;
    /**
     * Null until a response arrives or after onCancel; e() and c() both branch on it.
     */
    public Meta meta;
    public final AssistantDetailsFragment.PagingCallback callback;
    public boolean singleItemRequest;

    public TodoBoundaryCallback(CompositeDisposable disposables, String id, String url,
                                AssistantDetailsFragment.PagingCallback callback) {
        this.disposables = disposables;
        this.url = url;
        // Decided once from the URL, so url must be non-null; when true, every load fetches a
        // single item.
        this.singleItemRequest = url.contains("single_item_request");
        this.callback = callback;
        this.id = id;

        WeldaTraApplication.entryPointFromApp().injectTodoBoundaryCallback(this);
    }

    @Override
    public void onReady() {
        loadPage(1);
    }

    @Override
    public void onCancel() {
        meta = null;
    }

    @Override
    public void e() {
        super.e();
        if (meta == null) {
            onReady();
        } else {
            callback.onBack();
        }
    }

    public final void loadPage(int page) {
        if (singleItemRequest) {
            // Single-item mode ignores the page argument and always asks for page 1 with no query
            // options.
            disposables.add(assistantRepository
                    .fetchResponse(id, url, AssistantItemResponse.class, null, 1)
                    .subscribe(
                            this::onItemLoaded,
                            (throwable) -> onItemLoadError(page, throwable))
            );
        } else {
            // Example: page 2 with a page size of 20 sends page "2" and page_size "20".
            int pageSize = WeldaTraApplication.getInstance().getResources().getInteger(R.integer.feed_per_page_size);
            final Map<String, String> queryOptions = new HashMap<String, String>();
            queryOptions.put("page", String.valueOf(page));
            queryOptions.put("page_size", String.valueOf(pageSize));

            disposables.add(assistantRepository
                    .fetchResponse(id, url, AssistantListResponse.class, queryOptions, page)
                    .subscribe(
                            (response) -> onPageLoaded(page, response),
                            (throwable) -> onPageLoadError(page, throwable))
            );
        }
    }

    private void onItemLoaded(AssistantItemResponse response) {
        meta = response.meta;
        callback.showContent(response.data != null);
    }

    private void onItemLoadError(int page, Throwable throwable) {
        Logger.error(throwable);
        callback.onError(() -> retryItemLoad(page));
    }

    private void retryItemLoad(int page) {
        loadPage(page);
    }

    private void onPageLoaded(int page, AssistantListResponse response) {
        meta = response.meta;
        // Only the first page decides whether content is shown, using the total item count from
        // meta, which must carry a page object.
        if (page == 1) {
            callback.showContent(meta.getPage().getTotalItemCount() > 0);
        }
    }

    private void onPageLoadError(int page, Throwable throwable) {
        Logger.error(throwable);
        callback.onError(() -> retryPageLoad(page));
    }

    private void retryPageLoad(int page) {
        loadPage(page);
    }

    @Override
    public void c(ApiResponse itemAtEnd) {
        super.c(itemAtEnd);
        // Example: totalpages 4 and number 2 loads page 3; once number reaches 4, nothing more is
        // requested.
        if (meta != null && meta.getPage().getTotalpages() > meta.getPage().getNumber()) {
            loadPage(meta.getPage().getNumber() + 1);
        }
    }

}
