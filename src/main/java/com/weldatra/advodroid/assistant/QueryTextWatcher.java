/*
 * Tells its listener only when the watched text switches between empty and non-empty, passing true
 * for empty; repeated states are not reported.
 */
package com.weldatra.advodroid.assistant;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Objects;

import text.StringChecks;

public class QueryTextWatcher implements TextWatcher {

    /**
     * Starts true, so empty initial text reports nothing and the first non-empty text reports
     * false.
     */
    public boolean hasText = true;
    public QueryEmptyListener listener;

    public QueryTextWatcher(QueryEmptyListener listener) {
        super();
        Objects.requireNonNull(listener, "Listener cannot be null");
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A null Editable counts as non-empty.
        boolean isEmpty = editable != null && StringChecks.isEmpty(editable);
        if (hasText != isEmpty) {
            hasText = isEmpty;
            listener.onQueryEmptyChanged(isEmpty);
        }
    }

    public interface QueryEmptyListener {
        void onQueryEmptyChanged(boolean hasText);
    }
}
