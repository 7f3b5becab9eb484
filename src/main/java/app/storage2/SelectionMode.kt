package app.storage2

/**
 * Whether the media picker takes one item or several.
 */
enum class SelectionMode {
    SINGLE,
    MULTI
}
