package com.weldatra.advodroid.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Header of a list screen that sits in one of two states, expanded or collapsed, each named by an
 * id; a screen sets the two ids for its list type and expands or resets the header.
 */
public class ToolbarAndTextStateLayout extends FrameLayout {

    private int expandedStateId;
    private int collapsedStateId;
    private int currentStateId;

    public ToolbarAndTextStateLayout(Context context) {
        super(context);
    }

    public ToolbarAndTextStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Names the expanded and collapsed states; the header shows the collapsed one until expanded. */
    public void setStateIds(int expandedStateId, int collapsedStateId) {
        this.expandedStateId = expandedStateId;
        this.collapsedStateId = collapsedStateId;
        this.currentStateId = collapsedStateId;
    }

    public void expand() {
        currentStateId = expandedStateId;
    }

    /** Back to the collapsed state. */
    public void reset() {
        currentStateId = collapsedStateId;
    }

    public int getCurrentStateId() {
        return currentStateId;
    }
}
