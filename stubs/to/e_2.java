// Stand-in for a string-utility library under the short names some files import (not served as a jar):
// only the members this project calls.
package to;

public final class e_2 {
    private e_2() {
    }

    /** Null-safe equality: two nulls are equal. */
    public static boolean i(CharSequence a, CharSequence b) {
        return a == null ? b == null : b != null && a.toString().equals(b.toString());
    }

    /** The part of text before the first separator; all of it when the separator is absent. */
    public static String N(String text, String separator) {
        if (text == null || separator == null) {
            return text;
        }
        int index = text.indexOf(separator);
        return index < 0 ? text : text.substring(0, index);
    }

    /** The part of text after the first separator; "" when the separator is absent. */
    public static String M(String text, String separator) {
        if (text == null || separator == null) {
            return text;
        }
        int index = text.indexOf(separator);
        return index < 0 ? "" : text.substring(index + separator.length());
    }
}
