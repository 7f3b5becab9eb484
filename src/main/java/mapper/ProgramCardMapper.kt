package mapper

import app.program.model.ProgramItem
import com.weldatra.advodroid.model.Program

/**
 * Builds program list cards from program ids.
 */
object ProgramCardMapper {

    /** One card per id (none for a null list); [loggedIn] tells whether the user is signed in. */
    @JvmStatic
    fun toCards(programIds: List<String>?, loggedIn: Boolean): List<ProgramItem> =
        programIds.orEmpty().map { id -> ProgramItem(Program().apply { setId(id) }, loggedIn) }
}
