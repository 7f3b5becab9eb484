package to;

import android.text.TextUtils;

/**
 * Null-safe checks on texts for the sign-in screens and the card differ.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /** A text holding something besides whitespace. */
    public static boolean isNotBlank(CharSequence text) {
        return text != null && text.toString().trim().length() > 0;
    }

    /** A text that is set and not empty (named for the identifier values the screens read). */
    public static boolean isNotEmptyArray(CharSequence text) {
        return isNotEmpty(text);
    }

    /** Equal texts; two nulls are equal. */
    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return equals(a, b);
    }
}
