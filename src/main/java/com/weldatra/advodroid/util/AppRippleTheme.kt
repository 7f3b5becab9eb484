package com.weldatra.advodroid.util

/** The app's ripple theme for its feed buttons: the clear ripple of [ClearRippleTheme]. */
val AppRippleTheme: j1.o_2 = ClearRippleTheme
