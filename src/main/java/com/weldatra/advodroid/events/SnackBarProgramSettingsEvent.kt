package com.weldatra.advodroid.events

/** A permission was refused: shows a snack bar that opens the app's system settings. */
class SnackBarProgramSettingsEvent
