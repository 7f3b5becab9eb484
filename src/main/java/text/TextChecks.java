package text;

public final class TextChecks {

    private TextChecks() {
    }

    /** True when the text holds at least one character. */
    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }
}
