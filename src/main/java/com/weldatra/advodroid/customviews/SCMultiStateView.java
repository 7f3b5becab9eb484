package com.weldatra.advodroid.customviews;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.weldatra.dig.android.googleplay.R;

/**
 * Shows one of its state views at a time: 0 content, 1 error, 2 empty, 3 loading. The children
 * given in the layout are the content, the layout its msv_errorView names is the error; the other
 * states get their views through setViewForState.
 */
public class SCMultiStateView extends FrameLayout {

    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    /** Hears each change of the shown state. */
    public interface StateChangedListener {
        void onStateChanged(int viewState);
    }

    private final SparseArray<View> stateViews = new SparseArray<>();
    private int viewState = VIEW_STATE_CONTENT;
    private StateChangedListener stateChangedListener;
    private View errorView;

    public SCMultiStateView(Context context) {
        super(context);
    }

    public SCMultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SCMultiStateView);
        int errorLayout = a.getResourceId(R.styleable.SCMultiStateView_msv_errorView, 0);
        a.recycle();
        if (errorLayout != 0) {
            errorView = LayoutInflater.from(context).inflate(errorLayout, this, false);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0 && stateViews.get(VIEW_STATE_CONTENT) == null) {
            stateViews.put(VIEW_STATE_CONTENT, getChildAt(0));
        }
        if (errorView != null && stateViews.get(VIEW_STATE_ERROR) == null) {
            setViewForState(errorView, VIEW_STATE_ERROR);
        }
        showState();
    }

    public int getViewState() {
        return viewState;
    }

    /** Shows the view of the given state; the listener hears only real changes. */
    public void setViewState(int viewState) {
        if (this.viewState == viewState) {
            return;
        }
        this.viewState = viewState;
        showState();
        if (stateChangedListener != null) {
            stateChangedListener.onStateChanged(viewState);
        }
    }

    /** Shows the view of the current state again, after views were added or replaced. */
    public void refresh() {
        showState();
        requestLayout();
    }

    public View getViewForState(int state) {
        return stateViews.get(state);
    }

    /** Replaces the view of a state; it is added to this layout and shown only in that state. */
    public void setViewForState(View view, int state) {
        View previous = stateViews.get(state);
        if (previous != null && previous != view) {
            removeView(previous);
        }
        if (view.getParent() == null) {
            addView(view);
        }
        stateViews.put(state, view);
        showState();
    }

    /** With animation on, switching states fades the views in and out. */
    /** Puts the view in for the state and, with switchTo, shows that state. */
    public void showView(View view, int state, boolean switchTo) {
        setViewForState(view, state);
        if (switchTo) {
            setViewState(state);
        }
    }

    public void setAnimateLayoutChanges(boolean animate) {
        setLayoutTransition(animate ? new LayoutTransition() : null);
    }

    public void setStateChangedListener(StateChangedListener listener) {
        this.stateChangedListener = listener;
    }

    private void showState() {
        for (int i = 0; i < stateViews.size(); i++) {
            stateViews.valueAt(i).setVisibility(stateViews.keyAt(i) == viewState ? View.VISIBLE : View.GONE);
        }
    }
}
