package text;

import android.widget.TextView;

/**
 * Puts bound text into text views.
 */
public final class TextBindings {

    private TextBindings() {
    }

    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }
}
