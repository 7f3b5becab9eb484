/*
 * A card holding the assistant query field with send and explore buttons, which hands submitted
 * text and clear requests to an OnSendListener. A KeyboardObserver on the activity's content view
 * shows a popup of the example view under the card while the keyboard is up and dismisses it when
 * the keyboard goes down, and each show or dismiss is reported to the activity when it implements
 * PopupVisibilityListener. A QueryTextWatcher on the field calls animateSendButton whenever the
 * text switches between empty and non-empty, which also dismisses the popup and changes the
 * keyboard action.
 */
package com.weldatra.advodroid.assistant;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.weldatra.advodroid.events.KeyboardVisibilityEvent;
import com.weldatra.advodroid.ui.common.RelativePopupWindow;
import com.weldatra.advodroid.util.ConnectivityUtil;
import com.weldatra.advodroid.util.text.KeyboardObserver;
import com.weldatra.dig.android.googleplay.R;

import base.AuthorizationContext;
import base.SendAnimatorListener;

public class AssistantSearchView extends CardView {
    public AutoCompleteTextView queryView;
    public ImageView sendView;
    public ImageView exploreView;
    public CardView searchRootView;
    public ImageView searchContextIcon;
    public ObjectAnimator sendAnimator;
    public InputMethodManager inputMethodManager;
    public View exampleView;
    /**
     * Built anew by showPopup when none is showing and kept after dismissal, so dismissPopup
     * reports a hide whenever one has been created.
     */
    public RelativePopupWindow popupWindow;
    public PopupVisibilityListener visibilityListener;
    public OnSendListener searchListener;
    public KeyboardObserver keyboardObserver;

    public AssistantSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(final Context ctx) {
        inflate(ctx, R.layout.view_assistant_search, this);
        sendView = findViewById(R.id.assistant_send);
        queryView = findViewById(R.id.assistant_query);
        exploreView = findViewById(R.id.explore_all_commands);
        searchContextIcon = findViewById(R.id.search_context);
        searchRootView = findViewById(R.id.search_root_view);
        // The view must sit in an activity that is an AuthorizationContext; any other activity
        // makes this cast throw.
        AuthorizationContext activity = (AuthorizationContext) ConnectivityUtil.findActivity(this);
        View activityRoot = activity.findViewById(android.R.id.content);
        if (activity instanceof PopupVisibilityListener) {
            visibilityListener = (PopupVisibilityListener) activity;
        }
        inputMethodManager = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Keyboard tracking is set up only when the content view exists; without it the popup does
        // not follow the keyboard.
        if (activityRoot != null) {
            keyboardObserver = new KeyboardObserver(activityRoot, activityRoot.getViewTreeObserver(), activity);
            keyboardObserver.startObserving();
            keyboardObserver.setListener(event -> AssistantSearchView.this.onKeyboardVisibilityChanged(event));
        }

        // The watcher passes true when the text becomes empty; animateSendButton describes what
        // each value does.
        queryView.addTextChangedListener(new QueryTextWatcher(hasText -> AssistantSearchView.this.animateSendButton(hasText)));

        queryView.setOnEditorActionListener(this::onEditorAction);

        sendView.setOnClickListener(this::onSendClick);

        exploreView.setOnClickListener(this::onExploreClick);
    }

    private void onKeyboardVisibilityChanged(KeyboardVisibilityEvent event) {
        if (event.isVisible()) {
            showPopup();
        } else {
            dismissPopup();
        }
    }

    private void onExploreClick(View view) {
        clearQuery();
    }

    private void onSendClick(View view) {
        submitQuery();
    }

    /**
     * Only the SEND action submits; animateSendButton sets the action to DONE while the field is
     * empty, so an empty field is not submitted from the keyboard.
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            submitQuery();
            return true;
        }
        return false;
    }

    /**
     * Without a listener nothing happens, and the field keeps its text.
     */
    public final void clearQuery() {
        if (searchListener != null) {
            searchListener.onQueryCleared();
            queryView.setText("");
        }
    }

    /**
     * The text is passed to the listener before the field is cleared; clearing then fires the text
     * watcher, which runs animateSendButton if the text was not already empty.
     */
    public final void submitQuery() {
        if (searchListener != null) {
            searchListener.onQuerySubmitted(queryView.getText().toString());
            queryView.setText("");
        }
    }

    public void showPopup() {
        // The cursor is shown only while the field has focus, and this is updated even when the
        // popup is already open.
        queryView.setCursorVisible(queryView.isFocused());
        // Returning here keeps a repeated keyboard event from stacking a second window.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // Without an example view nothing is shown and no visibility is reported.
        if (exampleView != null) {
            popupWindow = new RelativePopupWindow(getContext());
            popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
            // The popup is as wide as this card at the time it is shown.
            popupWindow.setWidth(getWidth());
            popupWindow.setBackgroundDrawable(null);
            popupWindow.setContentView(exampleView);
            popupWindow.showOnAnchor(this, 1,
                    0,
                    0, 0, false);
            if (visibilityListener != null) {
                visibilityListener.onPopupVisibilityChanged(true);
            }
        }
    }

    /**
     * Reports a hide whenever a popup exists, even one already dismissed; animateSendButton calls
     * this on every empty/non-empty switch.
     */
    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            if (visibilityListener != null) {
                visibilityListener.onPopupVisibilityChanged(false);
            }
        }
    }

    public CardView getSearchRootView() {
        return searchRootView;
    }

    public ImageView getSearchContextIcon() {
        return searchContextIcon;
    }

    public AutoCompleteTextView getQueryView() {
        return queryView;
    }

    public ImageView getExploreView() {
        return exploreView;
    }

    public ImageView getSendView() {
        return sendView;
    }

    public final void animateSendButton(boolean hasText) {
        // Cancelling first lets the new animation start from its own start scale instead of racing
        // the old one.
        if (sendAnimator != null) {
            sendAnimator.cancel();
        }
        dismissPopup();
        // A true value, which QueryTextWatcher sends for empty text, sets DONE, shrinks the send
        // button from scale 1 to 0 with an anticipating curve; false sets SEND and grows it from 0
        // to 1 with an overshoot. restartInput makes the open keyboard pick up the new action.
        queryView.setImeOptions((hasText) ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_SEND);
        inputMethodManager.restartInput(queryView);

        float startScale = (hasText) ? 1.0f : 0.0f;
        float endScale = (hasText) ? 0.0f : 1.0f;
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX",
                startScale, endScale);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY",
                startScale, endScale);
        // Made visible before scaling so that growing from 0 can be seen; SendAnimatorListener
        // receives the view and the same flag.
        sendView.setVisibility(View.VISIBLE);
        sendAnimator = ObjectAnimator.ofPropertyValuesHolder(sendView, scaleXHolder, scaleYHolder);
        sendAnimator.setDuration(250);
        sendAnimator.setInterpolator((hasText) ? new AnticipateInterpolator(): new OvershootInterpolator());
        sendAnimator.addListener(new SendAnimatorListener(sendView, hasText));
        sendAnimator.start();
    }


    /**
     * A popup showing the old view is dismissed without a visibility report; the new view appears
     * from the next showPopup on.
     */
    public void setExampleView(View view) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        exampleView = view;
    }

    public void setOnTextClickListener(OnClickListener listener) {
        queryView.setOnClickListener(listener);
    }

    public void setOnSendListener(OnSendListener listener) {
        searchListener = listener;
    }

    public interface OnSendListener {
        void onQuerySubmitted(String query);
        void onQueryCleared();
    }

    public interface PopupVisibilityListener {
        void onPopupVisibilityChanged(boolean isShowing);
    }
}
