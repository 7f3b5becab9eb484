/*
 * Maps the string keys "single" and "multiple" to selection modes.
 */
package cards

enum class SelectionMode(add: String) {
    SINGLE_SELECTION("single"),
    MULTI_SELECTION("multiple");

    companion object {
        /**
         * Any other key, including null or a differently cased word, falls back to single
         * selection.
         */
        fun fromKey(key: String?): SelectionMode {
            return when (key) {
                "single" -> SINGLE_SELECTION
                "multiple" -> MULTI_SELECTION
                else -> SINGLE_SELECTION
            }
        }
    }
}
