package com.weldatra.advodroid.app.calendar

/**
 * A day picked in the date picker (month zero-based, as Calendar counts), or no date at all.
 */
class DateSelection(val year: Int, val month: Int, val day: Int, val isNoDate: Boolean)
