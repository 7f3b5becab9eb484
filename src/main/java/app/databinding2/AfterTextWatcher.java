package app.databinding2;

import android.text.Editable;

import java.util.function.Consumer;

import app.text.SimpleTextWatcher;

/** Hands an input's text on each time it has changed. */
final class AfterTextWatcher extends SimpleTextWatcher {
    private final Consumer<String> onText;

    AfterTextWatcher(Consumer<String> onText) {
        this.onText = onText;
    }

    @Override
    public void afterTextChanged(Editable s) {
        onText.accept(s.toString());
    }
}
