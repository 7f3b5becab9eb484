package util;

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

    /** True for null or "". */
    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    /** True when the string holds at least one character. */
    public static boolean hasValue(CharSequence value) {
        return !isEmpty(value);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return areEqual(a, b);
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return areEqual(a, b);
    }

    public static boolean isSameAs(CharSequence a, CharSequence b) {
        return areEqual(a, b);
    }

    /** True when any of the values is null or "". */
    public static boolean anyEmpty(CharSequence... values) {
        if (values == null) return true;
        for (CharSequence value : values) {
            if (isEmpty(value)) return true;
        }
        return false;
    }

    /** True when the text holds at least one character that isn't white space. */
    public static boolean hasText(CharSequence text) {
        if (text == null) return false;
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) return true;
        }
        return false;
    }

    public static boolean isNotBlank(CharSequence text) {
        return hasText(text);
    }

    /** True for a non-empty run of digits. */
    public static boolean isNumeric(CharSequence text) {
        if (isEmpty(text)) return false;
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) return false;
        }
        return true;
    }

    /** The address as the server keys it: trimmed and in lower case. */
    public static String normalizeEmail(String email) {
        return email == null ? null : email.trim().toLowerCase(java.util.Locale.ROOT);
    }

    /** Whether the text holds the search text; false when either is null. */
    public static boolean contains(CharSequence text, CharSequence search) {
        return text != null && search != null && text.toString().contains(search);
    }

    /** The parts between separators, empty parts dropped; null for a null text. */
    public static String[] split(String text, char separator) {
        if (text == null) return null;
        java.util.List<String> parts = new java.util.ArrayList<>();
        for (String part : text.split(java.util.regex.Pattern.quote(String.valueOf(separator)))) {
            if (!part.isEmpty()) parts.add(part);
        }
        return parts.toArray(new String[0]);
    }
}
