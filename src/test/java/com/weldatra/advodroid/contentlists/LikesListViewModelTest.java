/*
 * Drives LikesListViewModel against a FeedRepository dynamic proxy whose fetchFeedPage returns
 * whatever the supplier gives. Each test compares the fetched page with the requested page size of
 * 3. A full page leaves paging IDLE with content, a shorter page exhausts paging, and an empty
 * page also switches to the empty view. A throwing fetch gives the ERROR state and publishes an
 * error carrying the exception's message and code -1.
 */
package com.weldatra.advodroid.contentlists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.feed.repository.FeedRepository;
import app.feed3.ReactionLikeCardDataModel;
import com.weldatra.advodroid.explore.ComposableMultiStateView.ViewState;
import errors.ErrorHandler;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class LikesListViewModelTest {

    private static LikesListViewModel load(int pageSize, Supplier<Object> page) {
        // Every repository method other than fetchFeedPage returns null from this proxy.
        FeedRepository repository = (FeedRepository) Proxy.newProxyInstance(
                FeedRepository.class.getClassLoader(), new Class<?>[]{FeedRepository.class},
                (proxy, method, args) -> method.getName().equals("fetchFeedPage") ? page.get() : null);
        LikesListViewModel model = new LikesListViewModel(repository, new ErrorHandler());
        model.initialize(pageSize, "content", "feed");
        // Runs the work queued on the main looper so the loaded state is in place before the tests
        // read getLikesState.
        shadowOf(Looper.getMainLooper()).idle();
        return model;
    }

    private static Supplier<Object> likes(int count) {
        List<ReactionLikeCardDataModel> page = new ArrayList<>();
        for (int i = 0; i < count; i++) page.add(new ReactionLikeCardDataModel());
        // Each call returns a flow that emits the whole list once; the cards are default-built
        // because only their number matters.
        return () -> FlowKt.flowOf(page);
    }

    @Test
    public void aFullPageLeavesPagingOpenAndAShortOrEmptyOneExhaustsIt() {
        LikesListViewModel.LikesState full = load(3, likes(3)).getLikesState().getValue();
        assertEquals(LikesListViewModel.ContentListState.IDLE, full.getContentListState());
        assertEquals(ViewState.VIEW_STATE_CONTENT, full.getState());
        assertEquals(3, full.getLikes().size());
        assertFalse(full.getShowRefreshIndicator());

        LikesListViewModel.LikesState shorter = load(3, likes(2)).getLikesState().getValue();
        // Two items against a page size of 3 exhausts paging even though the content view is still
        // shown.
        assertEquals(LikesListViewModel.ContentListState.PAGINATION_EXHAUST, shorter.getContentListState());
        assertEquals(ViewState.VIEW_STATE_CONTENT, shorter.getState());

        LikesListViewModel.LikesState empty = load(3, likes(0)).getLikesState().getValue();
        assertEquals(LikesListViewModel.ContentListState.PAGINATION_EXHAUST, empty.getContentListState());
        assertEquals(ViewState.VIEW_STATE_EMPTY, empty.getState());
    }

    @Test
    public void aFailureShowsTheErrorStateAndPublishesTheError() {
        // The handler throws an unchecked exception, which the proxy passes on unchanged out of
        // fetchFeedPage.
        LikesListViewModel model = load(3, () -> {
            throw new IllegalStateException("offline");
        });
        LikesListViewModel.LikesState state = model.getLikesState().getValue();
        assertEquals(LikesListViewModel.ContentListState.ERROR, state.getContentListState());
        assertEquals(ViewState.VIEW_STATE_ERROR, state.getState());
        assertEquals("offline", model.getErrorState().getValue().getMessage());
        // The code is -1 here because the exception carries no code of its own.
        assertEquals(-1, model.getErrorState().getValue().getCode());
    }
}
