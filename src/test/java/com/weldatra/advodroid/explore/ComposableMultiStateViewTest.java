/*
 * Composes a ComposableMultiStateView inside a ComposeView and records which of its five slot
 * lambdas run. The state held in a StateHolder must pick exactly one slot. Each slot appends its
 * name to shown when composed. A missing empty slot and the unknown state compose nothing.
 */
package com.weldatra.advodroid.explore;

import static org.junit.Assert.assertEquals;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RuntimeKt;
import androidx.compose.ui.platform.ComposeView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComposableMultiStateViewTest {

    /**
     * A minimal StateHolder that only stores the state; mutableStateOf wraps it for the view.
     */
    private static final class Holder implements ComposableMultiStateView.StateHolder {
        private ComposableMultiStateView.ViewState state;

        Holder(ComposableMultiStateView.ViewState state) {
            this.state = state;
        }

        @Override
        public ComposableMultiStateView.ViewState getState() {
            return state;
        }

        @Override
        public void setState(ComposableMultiStateView.ViewState state) {
            this.state = state;
        }
    }

    /**
     * Shared by all slot lambdas of the current show call and cleared at its start.
     */
    private final List<String> shown = new ArrayList<>();

    /**
     * Returning Unit.INSTANCE is how Java satisfies Kotlin's Function0<Unit>.
     */
    private Function0<Unit> view(String name) {
        return () -> {
            shown.add(name);
            return Unit.INSTANCE;
        };
    }

    private List<String> show(ComposableMultiStateView.ViewState state, boolean withEmptyView) {
        shown.clear();
        MutableState<ComposableMultiStateView.StateHolder> holder = RuntimeKt.mutableStateOf(new Holder(state));
        // The empty slot is the only one that can be null; passing withEmptyView false is how the
        // missing-view case is built.
        ComposableMultiStateView multiState = new ComposableMultiStateView(holder, view("content"),
                view("loading"), view("error"), withEmptyView ? view("empty") : null, view("guest"),
                false, null);
        ComposeView composeView = new ComposeView(RuntimeEnvironment.getApplication());
        // init is called inside the composition, so whichever slot it picks runs as part of that
        // same composition.
        composeView.setContent(() -> {
            multiState.init();
            return Unit.INSTANCE;
        });
        // A copy, so the next call's clear cannot change a list already returned to an assertion.
        return new ArrayList<>(shown);
    }

    @Test
    public void eachStateShowsOnlyItsOwnView() {
        assertEquals(List.of("content"), show(ComposableMultiStateView.ViewState.VIEW_STATE_CONTENT, true));
        assertEquals(List.of("error"), show(ComposableMultiStateView.ViewState.VIEW_STATE_ERROR, true));
        assertEquals(List.of("loading"), show(ComposableMultiStateView.ViewState.VIEW_STATE_LOADING, true));
        assertEquals(List.of("guest"), show(ComposableMultiStateView.ViewState.VIEW_STATE_GUEST, true));
        assertEquals(List.of("empty"), show(ComposableMultiStateView.ViewState.VIEW_STATE_EMPTY, true));
    }

    @Test
    public void aStateWithoutViewAndTheUnknownStateShowNothing() {
        assertEquals(List.of(), show(ComposableMultiStateView.ViewState.VIEW_STATE_EMPTY, false));
        assertEquals(List.of(), show(ComposableMultiStateView.ViewState.VIEW_STATE_UNKNOWN, true));
    }
}
