package app.hilt.activity;

import android.view.View;

/**
 * What a question field does when it gains or loses focus; the question models hand one to their
 * layout.
 */
public interface FocusListener extends View.OnFocusChangeListener {
}
