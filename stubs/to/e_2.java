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

    /** Null-safe equality ignoring case: two nulls are equal (equalsIgnoreCase). */
    public static boolean j(CharSequence a, CharSequence b) {
        return a == null ? b == null : b != null && a.toString().equalsIgnoreCase(b.toString());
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

    /** Not null and not only white space (isNotBlank). */
    public static boolean t(CharSequence text) {
        return text != null && text.toString().trim().length() > 0;
    }

    /** Null, empty or only white space (isBlank). */
    public static boolean p(CharSequence text) {
        return !t(text);
    }

    /** Not null and not empty (isNotEmpty). */
    public static boolean r(CharSequence text) {
        return text != null && text.length() > 0;
    }

    /** The items' texts joined with the separator; null items count as empty (join). */
    public static String v(Iterable<?> items, String separator) {
        if (items == null) {
            return null;
        }
        StringBuilder out = new StringBuilder();
        boolean first = true;
        for (Object item : items) {
            if (!first) {
                out.append(separator);
            }
            first = false;
            out.append(item == null ? "" : item);
        }
        return out.toString();
    }

    /** Whether the text contains any of the searched texts (containsAny). */
    public static boolean d(CharSequence text, CharSequence... searches) {
        if (text == null || searches == null) {
            return false;
        }
        for (CharSequence search : searches) {
            if (search != null && text.toString().contains(search)) {
                return true;
            }
        }
        return false;
    }
}
