package app.util

/**
 * Null-safe checks on strings.
 */
object StringUtils {

    @JvmStatic
    fun isEmpty(value: CharSequence?): Boolean = value.isNullOrEmpty()

    @JvmStatic
    fun hasValue(value: CharSequence?): Boolean = !value.isNullOrEmpty()

    /** Two nulls are equal; a null never equals a non-null. */
    @JvmStatic
    fun isEqual(a: CharSequence?, b: CharSequence?): Boolean = a?.toString() == b?.toString()
}
