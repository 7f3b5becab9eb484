package app.program.model

import com.weldatra.advodroid.model.Program

/**
 * One program of the program list that the user can sign in to, and whether the user is signed in
 * to it already.
 */
class ProgramItem(val program: Program, val isLoggedIn: Boolean)
