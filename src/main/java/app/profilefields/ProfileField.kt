package app.profilefields

/**
 * Profile fields as the server keys them in a profile update.
 */
enum class ProfileField(val key: String) {
    FIRST_NAME("first_name"),
    LAST_NAME("last_name")
}
