package model

/**
 * Kinds of profile field whose value is shown in a special way.
 */
enum class ProfileFieldType(val value: String) {
    BIRTHDATE("birthdate")
}
