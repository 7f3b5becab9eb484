package com.weldatra.advodroid.events

/** The program's branding changed: toolbars redraw their colours and logo. */
class ToolbarUpdateEvent
