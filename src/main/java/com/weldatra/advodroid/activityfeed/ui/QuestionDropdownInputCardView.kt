/*
 * Renders a single-choice question card whose answer is picked from a read-only dropdown built
 * from the card model's tags. QuestionDropdownInputCardView owns two saveable flags, one for focus
 * and one for validity. It passes them, with setter lambdas, to the error view, the dropdown
 * content and the action view, so each child can change what the others show. The dropdown reads
 * the model's position to choose its initial text and writes the chosen index back into that
 * position. While the focus flag is set, the dropdown is disabled and cannot open, and a progress
 * spinner is drawn over the card.
 */
package com.weldatra.advodroid.activityfeed.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weldatra.advodroid.util.dimenToDp
import com.weldatra.dig.android.googleplay.R
import feed2.ChoiceCardDataModel
import callback.FeedConsumer

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun QuestionDropDownCardContentView(
    cardDataModel: ExpandableCardItem?,
    showInvalidCard: Boolean,
    isAnswerSubmitted: Boolean,
    onSelection: FeedConsumer<Boolean>? = null
) {
    // A null model yields an empty list, so the field shows an empty string and the menu has no
    // items.
    val list = cardDataModel?.getTags() ?: arrayOf()
    var isExpandedState by remember { mutableStateOf(false) }
    // Read once when this composable enters composition: the tag at the model's position (index 0
    // when the model is null), or an empty string when that index is outside the tags. After that,
    // only a menu click changes it, and the click updates the model's position in step.
    var textFieldState by remember {
        mutableStateOf(
            list.getOrNull(cardDataModel?.position ?: 0) ?: ""
        )
    }
    // Toggling is allowed only while isSelectable returns false, that is, when the card is not
    // flagged invalid and the model is either null or not expandable. Each toggle, opening or
    // closing, also reports false through onSelection, which in QuestionDropdownInputCardView
    // clears the validity flag.
    ExposedDropdownMenuBox(
        expanded = isExpandedState,
        onExpandedChange = {
            if (!isSelectable(showInvalidCard, cardDataModel)) {
                isExpandedState = !isExpandedState
                onSelection?.accept(false)
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = dimenToDp(R.dimen.medium_padding))
            .focusable(enabled = !showInvalidCard)
    ) {
        // The field is read-only and onValueChange does nothing, so the shown text changes only
        // through textFieldState. The border switches to the failure colour whenever
        // isAnswerSubmitted is true.
        BasicTextField(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    color = if (isAnswerSubmitted) colorResource(
                        R.color.post_submission_failure
                    ) else colorResource(
                        id = R.color.attribution_color
                    ), shape = RoundedCornerShape(2.dp)
                ),
            value = textFieldState,
            onValueChange = {},
            enabled = !showInvalidCard,
            readOnly = true,
            textStyle = LocalTextStyle.current.copy(
                fontSize = MaterialTheme.typography.body2.fontSize
            ),
            singleLine = true,
            maxLines = 1,
        ) { innerTextField ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimenToDp(R.dimen.medium_padding)),
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
                horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween
            ) {
                innerTextField()
                // Turns the arrow from 0 to 180 degrees over 300 ms when the menu opens, and back
                // to 0 when it closes.
                val rotationDegrees by animateFloatAsState(
                    targetValue = if (isExpandedState) 180f else 0f,
                    animationSpec = tween(
                        durationMillis = 300,
                        easing = androidx.compose.animation.core.FastOutSlowInEasing
                    )
                )


                Icon(
                    painter = painterResource(
                        R.drawable.baseline_arrow_drop_down
                    ),
                    contentDescription = null,
                    tint = colorResource(
                        id = R.color.attribution_color
                    ),
                    modifier = Modifier.rotate(rotationDegrees)
                )
            }
        }
        // Closing by dismissal only resets the expanded flag and, unlike the toggle, sends nothing
        // to onSelection.
        ExposedDropdownMenu(
            expanded = isExpandedState,
            onDismissRequest = { isExpandedState = false },
            content = {
                list.forEachIndexed() { idx, item ->

                    // Only the entries after the first one are offered as choices.
                    if (idx > 0) {
                        // For tags ["Pick one", "Red", "Blue"], clicking "Blue" shows "Blue",
                        // closes the menu and stores position 2 in the model, which a later first
                        // composition reads to show the same tag.
                        DropdownMenuItem(
                            onClick = {
                                textFieldState = item
                                isExpandedState = false
                                cardDataModel?.position = idx
                            }
                        ) {
                            Text(
                                text = item
                            )
                        }
                    }
                }
            },
        )
    }

}

/**
 * Wraps the dropdown in a card with a title, an error row and an action row, and owns the flags
 * those children share.
 */
@Composable
fun QuestionDropdownInputCardView(
    cardDataModel: ChoiceCardDataModel?,
    position: Int
) {
    // Kept across recreation by rememberSaveable; when true it disables the dropdown and shows the
    // spinner.
    var isFocusedState by rememberSaveable { mutableStateOf(false) }
    // Starts true only when the model has a non-empty text value; a null model gives false.
    var isValidState by rememberSaveable { mutableStateOf(!cardDataModel?.getTextValue().isNullOrEmpty()) }
    val shape = RoundedCornerShape(dimenToDp(R.dimen.half_padding))
    Card(
        shape = shape,
        elevation = 0.dp,
        modifier = Modifier
            .padding(horizontal = dimenToDp(R.dimen.half_padding))
            .padding(
                top = dimenToDp(if (position == 0) R.dimen.medium_upper_over_padding else R.dimen.zero_padding)
            )
            .fillMaxWidth()
            // Takes clicks on the card without showing an indication.
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {}
    ) {
        Box(
            contentAlignment = androidx.compose.ui.Alignment.Center
        ) {
            Column(
                modifier = Modifier
                    .padding(dimenToDp(R.dimen.standard_padding))
                    .fillMaxWidth()
            ) {

                Text(
                    text = cardDataModel?.title ?: "",
                    fontSize = MaterialTheme.typography.subtitle1.fontSize,
                    fontWeight = b3.a0_2.b.f()
                )
                // The error view reads the validity flag and can set the focus flag through this
                // lambda.
                QuestionCardErrorView(
                    cardDataModel?.getErrorMessage(),
                    isValidState,
                    { isFocusedState = it }
                )
                // The focus flag is passed as showInvalidCard and the validity flag as
                // isAnswerSubmitted, so the border shows the failure colour while the validity
                // flag is true. The dropdown's toggle writes false into the validity flag.
                QuestionDropDownCardContentView(
                    cardDataModel,
                    isFocusedState,
                    isValidState,
                    { isValidState = it }
                )
                // Gets setters for both flags, so it can change validity and focus for the whole
                // card.
                QuestionCardActionView(
                    cardDataModel,
                    isFocusedState,
                    { isValid -> isValidState = isValid },
                    { isFocused -> isFocusedState = isFocused },
                )
            }
            // Drawn after the Column inside a centred Box, so the spinner sits over the middle of
            // the card content.
            if (isFocusedState) {
                CircularProgressIndicator()
            }
        }
    }
}

/**
 * Returning true blocks the dropdown from toggling; that happens when the card is flagged invalid,
 * or when a non-null model reports itself expandable.
 */
private fun isSelectable(showInvalidCard: Boolean, cardDataModel: ExpandableCardItem?): Boolean {
    return showInvalidCard || (cardDataModel != null && cardDataModel.isExpandable())
}
