package com.weldatra.advodroid.util

import androidx.annotation.DimenRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import com.weldatra.dig.android.googleplay.R

/** Reads a dimension resource as dp. */
@Composable
fun dimenToDp(@DimenRes id: Int): Dp = dimensionResource(id = id)

@Composable
fun getCornerRadius(): Dp = dimensionResource(id = R.dimen.corner_radius)

@Composable
fun getButtonCornerRadius(): Dp = dimensionResource(id = R.dimen.button_corner_radius)

/** The gap between an icon and the text beside it. */
@Composable
fun iconTextSpacing(): Dp = dimensionResource(id = R.dimen.icon_text_spacing)

/** The inset of a bottom sheet's content from its edges. */
@Composable
fun sheetPadding(): Dp = dimensionResource(id = R.dimen.sheet_padding)

/** The space around a sheet's title. */
@Composable
fun titlePadding(): Dp = dimensionResource(id = R.dimen.title_padding)

/** The space between stacked items. */
@Composable
fun verticalSpacing(): Dp = dimensionResource(id = R.dimen.vertical_spacing)
