package com.weldatra.advodroid.events

/**
 * The user's membership in the current program was saved; [needUpdate] tells whether screens must
 * reload what depends on it.
 */
class ProgramMembershipDataChanged(private val needUpdate: Boolean) {

    fun isChanged(): Boolean = needUpdate

    fun isUpdated(): Boolean = needUpdate

    fun hasChanged(): Boolean = needUpdate

    fun shouldForceRefresh(): Boolean = needUpdate
}
