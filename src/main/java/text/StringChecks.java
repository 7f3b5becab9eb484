package text;

public final class StringChecks {

    private StringChecks() {
    }

    /**
     * True for null and for text of length 0.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** True for null, empty text and text of whitespace only. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /** Null-safe equality: two nulls are equal, a null never equals a non-null. */
    public static boolean isEqual(CharSequence a, CharSequence b) {
        if (a == b) return true;
        return a != null && b != null && a.toString().equals(b.toString());
    }

    public static boolean isEqualTo(CharSequence a, CharSequence b) {
        return isEqual(a, b);
    }

    /** True only for "true", in any case. */
    public static boolean toBoolean(String text) {
        return "true".equalsIgnoreCase(text);
    }
}
