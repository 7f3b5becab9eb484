@file:JvmName("ProgramItemMapper")

package app.program.mapper

import app.program.model.ProgramItem
import com.weldatra.advodroid.model.Program

/** Each program as a list item; [loggedIn] tells whether the user is signed in to them. */
fun toProgramItems(programs: List<Program>, loggedIn: Boolean): List<ProgramItem> =
    programs.map { ProgramItem(it, loggedIn) }
