package strings

import android.util.Patterns

/**
 * Null-safe checks and joins on strings.
 */
object StringHelper {

    /** The text with every match of the pattern replaced; null text gives "". */
    @JvmStatic
    fun replaceAll(text: CharSequence?, regex: String, replacement: String): String =
        text?.toString()?.replace(Regex(regex), replacement) ?: ""

    /** Whether the text holds the part; false when either is null. */
    @JvmStatic
    fun contains(text: CharSequence?, part: CharSequence?): Boolean =
        text != null && part != null && text.contains(part)

    /** Null-safe equality: two nulls are equal. */
    @JvmStatic
    fun areEqual(a: CharSequence?, b: CharSequence?): Boolean = a?.toString() == b?.toString()

    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    /** True when the whole text is a web address. */
    @JvmStatic
    fun isUrl(text: CharSequence?): Boolean = text != null && Patterns.WEB_URL.matcher(text).matches()

    /** The values in order with [separator] between them; null gives "". */
    @JvmStatic
    fun join(values: Iterable<*>?, separator: String): String = values?.joinToString(separator) ?: ""
}
