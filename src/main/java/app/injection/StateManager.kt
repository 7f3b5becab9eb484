package app.injection

/**
 * The current program and profile, as the caches key their rows.
 */
object StateManager {

    @JvmStatic
    fun getCurrentProgramId(): String? = ProgramStatePreferences.currentProgramId

    @JvmStatic
    fun getProfileId(): String = ProgramStatePreferences.profileId
}
