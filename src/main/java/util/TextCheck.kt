package util

/**
 * Null-safe checks on text.
 */
object TextCheck {

    @JvmStatic
    fun isNullOrEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}
