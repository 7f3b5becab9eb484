package com.weldatra.advodroid.util

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** The string resource, formatted with the given arguments. */
@Composable
fun getFormattedString(@StringRes id: Int, args: Array<out Any> = emptyArray()): String = stringResource(id, *args)
