/*
 * An EditText that reports no autofill type, so the autofill framework neither fills it nor offers
 * to save what is typed.
 */
package com.weldatra.advodroid.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A text field that the system's autofill leaves alone.
 */
public class TextInputEditTextNoAutofill extends EditText {

    public TextInputEditTextNoAutofill(Context context) {
        super(context);
    }

    public TextInputEditTextNoAutofill(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getAutofillType() {
        return AUTOFILL_TYPE_NONE;
    }
}
