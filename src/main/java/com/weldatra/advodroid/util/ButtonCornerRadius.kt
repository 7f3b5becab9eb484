package com.weldatra.advodroid.util

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private val BUTTON_CORNER_RADIUS = 8.dp

/** The corner radius of the app's buttons. */
fun buttonCornerRadius(): Dp = BUTTON_CORNER_RADIUS
