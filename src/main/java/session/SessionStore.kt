package session

import app.injection.ProgramStatePreferences

/**
 * The signed-in session: its id and the member's id in the current program.
 */
object SessionStore {

    @JvmStatic
    fun getSessionId(): String = ProgramStatePreferences.sessionId

    @JvmStatic
    fun getCurrentUserId(): String = ProgramStatePreferences.currentUserId ?: ""
}
