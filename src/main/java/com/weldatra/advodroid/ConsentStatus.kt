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

    companion object {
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
