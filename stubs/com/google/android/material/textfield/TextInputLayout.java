// Stand-in for Material's TextInputLayout (not served as a jar): only the members this project calls.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A text field with its hint and, below it, an error line shown while an error is set. */
public class TextInputLayout extends LinearLayout {
    private EditText editText;
    private final TextView errorView;
    private CharSequence hint;
    private boolean errorEnabled;

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        errorView = new TextView(context);
        errorView.setVisibility(GONE);
        super.addView(errorView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The hint goes onto the EditText itself, and a hint already set on the EditText is never
        // copied into this layout's hint. Material's TextInputLayout takes the EditText's hint as
        // its own floating label and clears it from the EditText.
        if (child instanceof EditText) {
            editText = (EditText) child;
            if (hint != null) {
                editText.setHint(hint);
            }
            super.addView(child, indexOfChild(errorView), params);
        } else {
            super.addView(child, index, params);
        }
    }

    public EditText getEditText() {
        return editText;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        if (editText != null) {
            editText.setHint(hint);
        }
    }

    public CharSequence getHint() {
        return hint;
    }

    public void setErrorEnabled(boolean enabled) {
        errorEnabled = enabled;
        if (!enabled) {
            errorView.setText(null);
            errorView.setVisibility(GONE);
        }
    }

    public boolean isErrorEnabled() {
        return errorEnabled;
    }

    public void setError(CharSequence error) {
        if (error == null || error.length() == 0) {
            errorView.setText(null);
            errorView.setVisibility(GONE);
            return;
        }
        errorEnabled = true;
        errorView.setText(error);
        errorView.setVisibility(VISIBLE);
    }

    public CharSequence getError() {
        return errorView.getVisibility() == VISIBLE ? errorView.getText() : null;
    }

    /** The end icon's tint (the layout draws no end icon here). */
    public void setEndIconTintList(android.content.res.ColorStateList tintList) {
    }
}
