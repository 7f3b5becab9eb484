package com.weldatra.advodroid

import permissions.PermissionState

/**
 * stateValue is not read by fromString, which matches on the literal strings, so renaming a value
 * must update both places.
 */
enum class ConsentStatus(val stateValue: String) {
    GRANTED("granted"),
    NOT_GRANTED("not_granted"),
    PENDING("pending");

    val value: String
        get() = stateValue

    companion object {
        fun fromValue(value: String?): ConsentStatus = values().firstOrNull { it.stateValue == value } ?: PENDING

        fun toPermissionState(str: String?): PermissionState = fromString(str)

        /** The monitoring SDK's consent for a stored value; anything unknown is pending. */
        fun calculateConsentState(value: String?): kb.a_2 = when (fromValue(value)) {
            GRANTED -> kb.a_2.GRANTED
            NOT_GRANTED -> kb.a_2.NOT_GRANTED
            PENDING -> kb.a_2.PENDING
        }

        fun getStateValue(value: String?): kb.a_2 = calculateConsentState(value)

        /**
         * Maps a stored value to a permission state; anything else, null included, is pending.
         */
        fun fromString(str: String?): PermissionState {
            // Matching is exact and case-sensitive: "GRANTED" or " granted" falls through to
            // PENDING.
            return when (str) {
                "granted" -> PermissionState.GRANTED
                "not_granted" -> PermissionState.NOT_GRANTED
                else -> PermissionState.PENDING
            }
        }
    }
}
