package app.text

object TextUtil {
    /**
     * True for null and for "".
     */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}
