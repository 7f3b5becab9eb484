package com.weldatra.advodroid.events

/**
 * The current program's data was reloaded; [isProgramChanged] tells whether it is another program.
 */
class ProgramDataUpdatedEvent(val isProgramChanged: Boolean)
