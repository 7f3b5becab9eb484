/*
 * Loads the assistant landing cards for each content type through the repository and records the
 * outcome on each model's status. On success it diffs the new items into the model's adapter; on
 * failure it shows a toast and logs the error. After any successful response it refreshes the
 * inbox counter and notifies cardUpdater. Each content type keeps at most one request in
 * requestDisposables, so a new load cancels the earlier one. disposables, requestDisposables and
 * cardUpdater are not created here, so they must be assigned before any load runs.
 */
package com.weldatra.advodroid.assistantredux;

import diff.CardDiffCallback;

import app.ui.login2.ToastHelper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;

import app.assistant3.ItemActionListener;

import assistant.AssistantRepository;

import api.ApiError;
import com.weldatra.advodroid.api.model.CounterResponse;
import api2.AdminService;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.events.AssistantEvent;
import com.weldatra.dig.android.googleplay.R;

import cards.AssistantLandingState;
import cards.CardItem;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import errors.ErrorHandler;

import logging.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssistantDataFetcherHelper implements DefaultLifecycleObserver {

    @Inject
    public AssistantRepository apiService;
    @Inject
    public AdminService itemMapper;
    @Inject
    public CacheManager cacheManager;
    @Inject
    public ErrorHandler errorHandler;

    /**
     * disposables collects the inbox counter requests, while requestDisposables holds at most one
     * card request per content type so loadCard can cancel it.
     */
    public CompositeDisposable disposables;
    public Map<ContentType, Disposable> requestDisposables;
    public ItemActionListener cardUpdater;


    /**
     * Disposes the stored request for this content type if it is still running, then drops the
     * entry. Entries that are already disposed are removed too, and an unknown type does nothing.
     */
    public final void cancelRequest(ContentType contentType) {
        if (requestDisposables.containsKey(contentType)) {
            final Disposable disposable = requestDisposables.get(contentType);
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            requestDisposables.remove(contentType);
        }
    }

    /**
     * The counter key is read from the assistant data cache under "inbox_count". The count goes to
     * cardUpdater.onPositionChanged, and errors are only logged.
     */
    public final void fetchInboxCount() {
        String key = cacheManager.getAssistantDataCache().getString("inbox_count");
        disposables.add(apiService.getCounter(key)
                .subscribe(this::updateInboxCount, Logger::logThrowable));
    }

    private void updateInboxCount(CounterResponse value) {
        cardUpdater.onPositionChanged(value.count);
    }


    /**
     * NOTIFICATION asks for unacknowledged=true and SERVICES for button_limit=3; every other type
     * sends a null query. The earlier request is cancelled before the new one is stored, so a
     * slower older response cannot overwrite newer items.
     */
    public void loadCard(AssistantLandingState model) {
        Map<String, String> query = null;
        if (model.contentType == ContentType.NOTIFICATION) {
            query = new HashMap<>();
            query.put("unacknowledged", String.valueOf(true));

        } else if (model.contentType == ContentType.SERVICES) {
            query = new HashMap<>();
            query.put("button_limit", String.valueOf(3));
        }
        cancelRequest(model.contentType);
        requestDisposables.put(model.contentType, apiService.getLandingCards(model, query)
                .subscribe(value -> onCardLoaded(model, value), e -> handleCardError(model, e)));
    }

    // Status values: 0 loaded, 1 failed, 2 empty
    private void onCardLoaded(AssistantLandingState model, List<? extends CardItem> cardItems) {
        // A non-empty list replaces the items and sets status 0. An empty list sets status 2 and
        // leaves the old items in place. Both paths refresh the counter and notify the listener.
        if (!cardItems.isEmpty()) {
            updateCardItems(model, cardItems);
            model.status.set(0);
        } else {
            model.status.set(2);
        }
        fetchInboxCount();
        cardUpdater.onItemSelected(model);
    }

    /**
     * Only the first getMaxItems entries of each list are diffed, but model.items receives the
     * full list. For example, with maxItems 3 and 5 new cards, the diff compares 3 entries and
     * items ends up holding 5.
     */
    public final void updateCardItems(AssistantLandingState model, List<? extends CardItem> cardItems) {
        DiffUtil.DiffResult diffResult = null;
        if (model.adapter != null) {
            List<CardItem> newList = new ArrayList<>();
            if (cardItems.size() > model.config.getMaxItems()) {
                newList.addAll(cardItems.subList(0, model.config.getMaxItems()));
            } else {
                newList.addAll(cardItems);
            }
            // The old snapshot is copied here because model.items is cleared below, and the diff
            // must be computed before that mutation.
            List<CardItem> oldList = new ArrayList<>();
            if (model.items.size() > model.config.getMaxItems()) {
                oldList.addAll(model.items.subList(0, model.config.getMaxItems()));
            } else {
                oldList.addAll(model.items);
            }
            diffResult = DiffUtil.calculateDiff(new CardDiffCallback<>(oldList, newList));
        }
        model.items.clear();
        model.items.addAll(cardItems);
        // With no adapter, the items are replaced silently and no change is dispatched.
        if (diffResult != null) {
            diffResult.dispatchUpdatesTo(model.adapter);
        }
    }

    /**
     * The error handler turns the throwable into an ApiError and calls back with it.
     */
    private void handleCardError(AssistantLandingState model, Throwable e) {
        errorHandler.handleError(e, error -> onCardLoadError(model, e, error));
    }

    /**
     * Status 1 marks the card as failed, and cardUpdater is told to remove it.
     */
    private void onCardLoadError(AssistantLandingState model, Throwable e, ApiError error) {
        model.status.set(1);
        cardUpdater.onItemRemoved(model);
        ToastHelper.showToast(R.string.assistant_error_card_load);
        Logger.logThrowable(e);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // A disposed CompositeDisposable also disposes anything added to it later, so no counter
        // request outlives the owner.
        disposables.dispose();
        for (Disposable disposable : requestDisposables.values()) {
            disposable.dispose();
        }
        // The map is cleared so that a later loadCard does not cancel entries that are already
        // disposed.
        requestDisposables.clear();
        EventBus.getDefault().unregister(this);
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    /**
     * Because the subscription is sticky, the last posted event of this type is delivered at
     * registration as well. A dismiss result of false shows a notice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(AssistantEvent<Boolean> event) {
        if (AssistantEvent.Type.NOTIFICATION_DISMISS == event.getType()) {
            if (!event.getValue()) {
                ToastHelper.showNotice(R.string.api_404_error);
            }
        }
    }
}
