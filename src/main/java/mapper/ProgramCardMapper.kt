package mapper

import app.program.model.ProgramItem
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.model.Program

/**
 * Builds program list cards from program ids.
 */
object ProgramCardMapper {

    /**
     * One card per id (none for a null list), with the signed-in program of that id (its name and
     * slug) where one is kept; [loggedIn] tells whether the user is signed in.
     */
    @JvmStatic
    fun toCards(programIds: List<String>?, loggedIn: Boolean): List<ProgramItem> {
        val known = CacheManager.instance.programDataCacheManager.loggedPrograms.orEmpty()
        return programIds.orEmpty().map { id ->
            ProgramItem(known.firstOrNull { it.id == id } ?: Program().apply { setId(id) }, loggedIn)
        }
    }
}
