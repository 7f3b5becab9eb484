package strings;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Null-safe equality: two nulls are equal, a null never equals a non-null.
     */
    public static boolean areEqual(CharSequence a, CharSequence b) {
        if (a == b) return true;
        return a != null && b != null && a.toString().equals(b.toString());
    }

    /** Null-safe equality, as areEqual. */
    public static boolean isEqual(CharSequence a, CharSequence b) {
        return areEqual(a, b);
    }

    /** True when the text is a web address (http or https with a host). */
    public static boolean hasUrl(CharSequence text) {
        return com.weldatra.advodroid.util.UrlUtils.isValidUrl(text == null ? null : text.toString());
    }

    /** True for null or "". */
    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** True when the text holds at least one character. */
    public static boolean hasValue(CharSequence text) {
        return !isNullOrEmpty(text);
    }

    /** True when the text holds at least one character that isn't white space. */
    public static boolean hasText(CharSequence text) {
        return text != null && text.toString().trim().length() > 0;
    }

    /** Null-safe equality that ignores case; two nulls are equal. */
    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /** True for null, "" or white space only. */
    public static boolean isBlank(CharSequence text) {
        return !hasText(text);
    }

    /** True when the text holds at least one character that isn't white space (as hasText). */
    public static boolean isNotBlank(CharSequence text) {
        return hasText(text);
    }

    /** Null-safe equality (as areEqual). */
    public static boolean isSameString(CharSequence a, CharSequence b) {
        return areEqual(a, b);
    }

    /** Null-safe equality (as areEqual). */
    public static boolean isSameText(CharSequence a, CharSequence b) {
        return areEqual(a, b);
    }
}
