/*
 * Renders an onboarding card that asks a list of questions and submits the answers through the
 * feed model, with one composable per question type. OnboardingQuestionsCardView keeps two flags,
 * "submitting" and "error". It passes the submitting flag down through QuestionViewContainer and
 * QuestionItemView as the lock flag, so every question input turns read-only while a save runs.
 * QuestionItemView picks the input composable from the model's runtime type. Per-question errors
 * come from each model's viewAllLabel, while the card-level error comes from feed.errorMessage.
 */
package com.weldatra.advodroid.activityfeed.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.weldatra.advodroid.util.getDimen
import com.weldatra.dig.android.googleplay.R
import feed2.FeedCardModel
import questions.viewmodel.QuestionItemModel
import questions.viewmodel.DateQuestionModel
import questions.viewmodel.ChoiceQuestionModel

/**
 * A null feed still draws the header, the error area and the Save button, but with no questions,
 * and Save then does nothing because submit is called through a null-safe call.
 */
@Composable
fun OnboardingQuestionsCardView(feed: FeedCardModel?, itemPosition: Int) {
    val context = LocalContext.current
    // Uses plain remember, so the flag is lost on configuration change; the LaunchedEffect below
    // runs on first composition and rebuilds it from feed.isSubmitted.
    val submissionInProcess = remember { mutableStateOf(false) }
    // Uses isNullOrEmpty, not isNullOrBlank as the per-question checks do, so an errorMessage of "
    // " counts as an error here but a viewAllLabel of " " does not.
    val isErrorInQuestionCard =
        rememberSaveable { mutableStateOf(feed?.errorMessage.isNullOrEmpty().not()) }

    // A null feed or a false isSubmitted both clear the flag, because `null == true` is false.
    LaunchedEffect(feed?.isSubmitted) {
        submissionInProcess.setSubmissionInProcess(feed?.isSubmitted == true)
    }

    // Keyed on the Boolean, not the message text, so changing from one non-empty message to
    // another does not rerun it; only a flip between empty and non-empty does.
    LaunchedEffect(feed?.errorMessage.isNullOrEmpty().not()) {
        isErrorInQuestionCard.setIsError(feed?.errorMessage.isNullOrEmpty().not())
    }

    // The top padding depends on position: itemPosition 0 gets medium_upper_over_padding so the
    // first card in the list is offset, and any other position gets zero_padding. The card also
    // loses focusability while a save is running.
    Card(
        modifier = Modifier
            .padding(horizontal = getDimen(R.dimen.standard_padding))
            .padding(
                top = getDimen(
                    if (itemPosition == 0) R.dimen.medium_upper_over_padding else R.dimen.zero_padding
                )
            )
            .fillMaxWidth()
            .focusable(enabled = !submissionInProcess.isSubmissionInProcess())
            .clickable(
                indication = null,
                interactionSource = remember {
                    MutableInteractionSource()
                },
                // Empty handler: the card only swallows clicks
                onClick = {
                }
            ),
        shape = RoundedCornerShape(getDimen(R.dimen.half_padding)),
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier
                .padding(getDimen(R.dimen.standard_padding))
                .fillMaxWidth()
        ) {
            Row {
                Icon(
                    painter = painterResource(R.drawable.ic_flag),
                    contentDescription = null,
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(
                            top = getDimen(R.dimen.mini_half_padding),
                            end = getDimen(R.dimen.double_padding),
                            bottom = getDimen(R.dimen.standard_padding),
                        )
                )
                Column {
                    Text(
                        text = stringResource(R.string.almost_done),
                        fontSize = MaterialTheme.typography.h6.fontSize
                    )
                    Text(
                        text = stringResource(R.string.guest_access_validate_question),
                        fontSize = MaterialTheme.typography.body2.fontSize
                    )
                }
            }
            // The spacer lives inside the let block, so it appears only when questionViewModels is
            // non-null, even if that list is empty.
            feed?.questionViewModels?.let { questionCardModels ->
                Spacer(
                    modifier = Modifier.height(
                        getDimen(R.dimen.medium_padding)
                    )
                )
                // Each question receives the submitting flag as its lock flag, so while a save
                // runs every input is read-only.
                questionCardModels.forEach { itemModel ->
                    QuestionViewContainer(
                        itemModel = itemModel,
                        submissionInProcess.isSubmissionInProcess()
                    )
                }
            }
            Spacer(modifier = Modifier.height(getDimen(R.dimen.medium_padding)))
            // The card-level error uses the saveable flag rather than re-checking the message, so
            // feed.submit can show or hide it through its error callback.
            QuestionCardErrorView(
                error = feed?.errorMessage,
                showError = isErrorInQuestionCard.isErrorState(), isProcessing = null
            )
            // The Box centres the spinner over the button, so while submitting the spinner is
            // drawn on top of the button instead of beside it.
            Box(contentAlignment = Alignment.Center) {
                QuestionCardSingleActionView(
                    text = stringResource(R.string.save),
                    onClick = {
                        feed?.submit(
                            context,
                            { submissionInProcess.setSubmissionInProcess(it) },
                            { isErrorInQuestionCard.setIsError(it) })
                    },
                    submissionInProcess.isSubmissionInProcess()
                )
                if (submissionInProcess.isSubmissionInProcess()) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = Color.White,
                        strokeWidth = 3.dp
                    )
                }
            }
        }
    }
}

/**
 * These four extensions only read and write the flag's value; one naming pair serves the
 * submitting flag and the other the error flag.
 */
private fun MutableState<Boolean>.isSubmissionInProcess() = value

private fun MutableState<Boolean>.setSubmissionInProcess(inProcess: Boolean) { value = inProcess }

private fun MutableState<Boolean>.isErrorState() = value

private fun MutableState<Boolean>.setIsError(isError: Boolean) { value = isError }

/**
 * Here `enabled` acts as a lock: when true, edits are dropped, the field is read-only and
 * unfocusable, and tapping does not open loadContent.
 */
@Composable
fun QuestionDateCardContentView(datePickerViewInterface: DateQuestionModel, enabled: Boolean) {
    val context = LocalContext.current
    // The text starts from headerTitle, or empty when it is null, and rememberSaveable keeps what
    // the user typed across recreation.
    var textFieldState by rememberSaveable {
        mutableStateOf(datePickerViewInterface.headerTitle ?: "")
    }

    // The error starts as true when viewAllLabel is non-blank and is cleared by the first edit.
    var isErrorInQuestionCard by rememberSaveable {
        mutableStateOf(datePickerViewInterface.viewAllLabel.isNullOrBlank().not())
    }

    val textStyle = LocalTextStyle.current.copy(fontSize = MaterialTheme.typography.body2.fontSize)

    // The border colour follows the error flag: post_submission_failure while in error, otherwise
    // attribution_color.
    val lineColor = if (isErrorInQuestionCard) {
        colorResource(id = R.color.post_submission_failure)
    } else {
        colorResource(id = R.color.attribution_color)
    }

    // On each edit, the text is pushed back to the model through setSelectedTab and the model's
    // sessionId is reset.
    BasicTextField(
        value = textFieldState,
        onValueChange = {
            if (enabled) return@BasicTextField
            textFieldState = it
            datePickerViewInterface.setSelectedTab(textFieldState)
            datePickerViewInterface.sessionId = ""
            isErrorInQuestionCard = false
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = getDimen(R.dimen.medium_padding))
            .border(1.dp, lineColor, RoundedCornerShape(2.dp))
            .focusable(enabled = !enabled),
        enabled = !enabled,
        readOnly = enabled,
        textStyle = textStyle,
        singleLine = true,
        maxLines = 1,
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier
                    .padding(getDimen(R.dimen.medium_padding))
                    .clickable {
                        // The value from loadContent is written straight into textFieldState
                        // through the callback, not through onValueChange, so setSelectedTab, the
                        // sessionId reset and the error clearing are not run on that path.
                        if (!enabled) {
                            datePickerViewInterface.loadContent(context) { textFieldState = it }
                        }
                    }
            ) {
                // sessionId serves as placeholder text, and it is shown only while the field is
                // empty.
                if (textFieldState.isEmpty()) {
                    datePickerViewInterface.sessionId?.let {
                        Text(
                            text = it,
                            color = colorResource(id = R.color.attribution_color)
                        )
                    }
                }
                innerTextField()
            }
        }
    )
}

/**
 * Dispatch is by runtime type. Anything that is neither a ChoiceQuestionModel nor a
 * DateQuestionModel falls through to the text input, which receives the item's title as its
 * announcement.
 */
@Composable
fun QuestionItemView(itemModel: QuestionItemModel, isReviewMode: Boolean) {
    when (itemModel) {
        is ChoiceQuestionModel -> QuestionDropDownCardContentView(
            cardDataModel = itemModel,
            showInvalidCard = isReviewMode,
            isAnswerSubmitted = itemModel.viewAllLabel.isNullOrBlank().not()
        )

        is DateQuestionModel -> QuestionDateCardContentView(itemModel, isReviewMode)
        else -> QuestionTextInputCardContentView(
            announcement = itemModel.title,
            store = itemModel,
            readOnly = isReviewMode,
            isError = itemModel.viewAllLabel.isNullOrBlank().not()
        )
    }
}

/**
 * Draws the question's title (skipped when null), then its error line, then the input, in that
 * order, inside one full-width column.
 */
@Composable
fun QuestionViewContainer(itemModel: QuestionItemModel, isReviewMode: Boolean) {
    Column(modifier = Modifier.fillMaxWidth()) {
        itemModel.title?.let { questionTitle ->
            Text(
                text = questionTitle,
                fontSize = MaterialTheme.typography.subtitle1.fontSize,
                fontWeight = FontWeight.Bold
            )
        }
        // viewAllLabel serves both as the error text and as the show flag, so a blank label hides
        // the error line.
        QuestionCardErrorView(
            itemModel.viewAllLabel,
            itemModel.viewAllLabel.isNullOrBlank().not(),
            null
        )
        QuestionItemView(itemModel, isReviewMode)
    }
}
