/*
 * Holds the loading flag, available programs and logged-in programs for a list screen.
 */
package app.login.ui

import app.program.model.ProgramItem

data class MultitenantProgramListUIState(
    val loading: Boolean = false,
    val programs: List<ProgramItem> = listOf(),
    val loggedInPrograms: List<ProgramItem> = listOf()
)
