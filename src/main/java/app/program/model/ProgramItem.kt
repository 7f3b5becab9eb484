package app.program.model

/**
 * One program of the program list that the user can sign in to.
 */
class ProgramItem
