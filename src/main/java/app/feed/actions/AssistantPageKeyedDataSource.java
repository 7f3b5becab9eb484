/*
 * Pages through assistant data one numbered page at a time, leaving the request itself to the
 * subclass's loadPage, which must call back onNext or onError. The first load, p, asks for the
 * page held in page and hands a leading ImageHeader to the callback instead of the list. Later
 * loads in l take their page number from params.a and pass on the next key. A next key is present
 * only while the response meta reports more total pages than the page just loaded, and any failure
 * gives the callback a retry that repeats the same load.
 */
package app.feed.actions;

import logging.Logger;

import com.weldatra.advodroid.api.model.assistant.AssistantDataPagedResponse;
import com.weldatra.advodroid.api.model.feed.Meta;

import app.assistant.model.ApiResponse;
import models.ImageHeader;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Map;

import callback.FeedConsumer;

import o5.o0_2;

import app.assistant3.AssistantDetailsFragment;

public abstract class AssistantPageKeyedDataSource extends o0_2<Integer, ApiResponse> {

    /**
     * Page the first load asks for; this class only reads it.
     */
    public int page = 1;

    public final CompositeDisposable disposables;
    public final AssistantDetailsFragment.PagingCallback callback;
    public final Map<String, String> options;

    public AssistantPageKeyedDataSource(CompositeDisposable disposables, final AssistantDetailsFragment.PagingCallback callback, Map<String, String> options) {
        this.disposables = disposables;
        this.callback = callback;
        this.options = options;
    }

    @Override
    public void p(o0_2.c_2<Integer> params, o0_2.b_2<Integer, ApiResponse> initialCallback) {
        loadPage(page, (response) -> onInitialPageLoaded(initialCallback, response),
                (throwable) -> onInitialLoadError(params, initialCallback, throwable),
                options);
    }

    private void onInitialPageLoaded(o0_2.b_2 initialCallback, AssistantDataPagedResponse response) {
        // A leading ImageHeader goes to onItemUpdated and is removed, so only the remaining models
        // are passed on and counted for showContent.
        if (!response.models.isEmpty() && response.models.get(0) instanceof ImageHeader) {
            callback.onItemUpdated(response.models.get(0));
            response.models.remove(0);
        }
        // Example: page 1 with totalpages 3 gives key 2; with totalpages 1, or with no meta, the
        // key is null.
        Integer nextPageKey = hasMorePages(response.meta, page) ? Integer.valueOf(page + 1) : null;
        initialCallback.b(response.models, null, nextPageKey);
        callback.showContent(!response.models.isEmpty());
    }

    private void onInitialLoadError(o0_2.c_2<Integer> params, o0_2.b_2<Integer, ApiResponse> initialCallback, Throwable throwable) {
        // The retry reruns p with the same params and callback, so the first load starts again
        // from page.
        callback.onError(() -> {
            retryInitialLoad(params, initialCallback);
        });
        Logger.error(throwable);
    }

    private void retryInitialLoad(o0_2.c_2<Integer> params, o0_2.b_2<Integer, ApiResponse> initialCallback) {
        p(params, initialCallback);
    }

    @Override
    public void n(o0_2.d_2<Integer> params, o0_2.a_2<Integer, ApiResponse> initialCallback) {
        // No previous page.
    }

    @Override
    public void l(o0_2.d_2<Integer> params, o0_2.a_2<Integer, ApiResponse> callback) {
        // Set before the request; each subclass's loadPage clears it in both its success and error
        // handlers.
        this.callback.setRefreshing(true);
        final int page = params.a;
        loadPage(page, (response) -> onAfterPageLoaded(callback, page, response),
                (throwable) -> onLoadAfterError(params, callback, throwable),
                options);
    }

    private void onLoadAfterError(o0_2.d_2<Integer> params, o0_2.a_2<Integer, ApiResponse> callback, Throwable throwable) {
        this.callback.onError(() -> retryLoadAfter(params, callback));
        Logger.error(throwable);
    }

    private void onAfterPageLoaded(o0_2.a_2<Integer, ApiResponse> callback, int page, AssistantDataPagedResponse response) {
        callback.a(new ArrayList<>(response.models), hasMorePages(response.meta, page) ? page + 1 : null);
    }

    private void retryLoadAfter(o0_2.d_2<Integer> params, o0_2.a_2<Integer, ApiResponse> callback) {
        l(params, callback);
    }

    /**
     * A null meta means no further pages; a non-null meta must carry a page object. Example:
     * totalpages 3 and page 3 gives false.
     */
    public final boolean hasMorePages(Meta meta, int page) {
        return meta != null && meta.getPage().getTotalpages() > page;
    }

    public abstract void loadPage(int page, final FeedConsumer<AssistantDataPagedResponse> onNext, final FeedConsumer<Throwable> onError, final Map<String, String> options);
}
