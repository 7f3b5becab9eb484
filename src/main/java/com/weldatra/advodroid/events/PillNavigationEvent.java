package com.weldatra.advodroid.events;

import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;

/**
 * A login pill was tapped: the pill, its place in the row, and whether it was already the
 * highlighted one (then the tap is consumed and nothing changes).
 */
public class PillNavigationEvent {

    private final AuthenticationFlowResponse.Pill pill;
    private final int index;
    private final boolean consumed;

    public PillNavigationEvent(AuthenticationFlowResponse.Pill pill, int index, boolean consumed) {
        this.pill = pill;
        this.index = index;
        this.consumed = consumed;
    }

    public AuthenticationFlowResponse.Pill getPill() {
        return pill;
    }

    public int getIndex() {
        return index;
    }

    public boolean isConsumed() {
        return consumed;
    }
}
