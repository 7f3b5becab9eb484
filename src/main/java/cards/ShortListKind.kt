package cards

/**
 * Kinds of profile sections in a short list, by the value the API sends.
 */
enum class ShortListKind(val value: String) {
    MAIN_INFO("main_info"),
    CONTACT_INFO("contact_info"),
    LINK("link");
}
