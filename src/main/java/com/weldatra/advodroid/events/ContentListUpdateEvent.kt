package com.weldatra.advodroid.events

/**
 * Posted on the event bus when a content list has new items: their count as text, and the
 * position and type of the list that changed (-1 when not known).
 */
class ContentListUpdateEvent(val count: String, val position: Int, val type: Int)
