package text;

/**
 * Checks on texts and values that may be missing.
 */
public final class TextUtil {

    private TextUtil() {
    }

    /** True for a text with at least one character that is not white space. */
    public static boolean hasText(CharSequence text) {
        return text != null && text.toString().trim().length() > 0;
    }

    /** True for a value that is present: not null, and for texts not blank. */
    public static boolean hasValue(Object value) {
        return value instanceof CharSequence ? hasText((CharSequence) value) : value != null;
    }

    /** True for a text with at least one character. */
    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }
}
