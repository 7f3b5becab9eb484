/*
 * Compose pieces for a question card's footer: a save/dismiss row wired to a
 * QuestionCardPresenter, an error row and a single full-width button. The caller owns every state
 * flag, and these functions render it. Feedback goes back through FeedConsumer callbacks: the
 * presenter's save and dismiss push processing state to showProcess, and save also pushes error
 * state to showError. When the error row is shown, it pushes false into isProcessing, which ends
 * the processing state.
 */
package com.weldatra.advodroid.activityfeed.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import theme.ThemeUtil
import callback.FeedConsumer
import com.weldatra.advodroid.util.getDimen
import com.weldatra.dig.android.googleplay.R
import questions.QuestionCardPresenter

@Composable
fun QuestionCardActionView(
    presenter: QuestionCardPresenter?,
    isDisabled: Boolean,
    showError: FeedConsumer<Boolean>,
    showProcess: FeedConsumer<Boolean>
) {
    // Read once during composition because the onClick lambdas are not composable and cannot read
    // LocalContext themselves. The same context supplies the theme color and is handed to the
    // presenter.
    val appContext = LocalContext.current
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The first lambda passed to save forwards processing updates and the second forwards
        // error updates. With a null presenter, this button still shows and is enabled by
        // isDisabled, but clicking it does nothing.
        Button(
            onClick = {
                presenter?.save(appContext,
                    { showProcess.accept(it) },
                    { showError.accept(it) })
            },
            enabled = !isDisabled,
            modifier = Modifier
                .weight(1f)
                .height(getDimen(R.dimen.feed_card_button_height)),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color(ThemeUtil.getPrimaryColor(appContext)),
                contentColor = MaterialTheme.colors.onPrimary
            ),
            content = ComposableSingletonsBaseQuestionInputCardView.lambda1
        )
        // When this block adds nothing, the save button's weight of 1f lets it fill the whole row
        // alone.
        if (presenter != null) {
            // The dismiss button is only offered while the presenter does not hide it
            if (!presenter.isDismissHidden()) {
                // The start padding sits inside this button's weighted share and leaves a gap
                // after the save button. Dismiss reports only processing state, so a failed
                // dismiss never reaches showError.
                Button(
                    onClick = {
                        presenter.dismiss(appContext) { showProcess.accept(it) }
                    },
                    enabled = !isDisabled,
                    modifier = Modifier
                        .weight(1f)
                        .height(getDimen(R.dimen.feed_card_button_height))
                        .padding(start = getDimen(R.dimen.medium_padding)),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(id = R.color.card_save_editor_background_color),
                        contentColor = MaterialTheme.colors.onPrimary
                    ),
                    content = ComposableSingletonsBaseQuestionInputCardView.lambda2
                )
            }
        }
    }
}

@Composable
fun QuestionCardErrorView(
    error: String?,
    showError: Boolean,
    isProcessing: FeedConsumer<Boolean>?
) {
    if (showError) {
        // This runs as a side effect of composition. Every recomposition with showError true
        // pushes false again, even when error is null.
        isProcessing?.accept(false)
        // A null error draws nothing, but the processing state has already been cleared above.
        error?.let {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_info),
                    contentDescription = null,
                    modifier = Modifier.size(getDimen(R.dimen.assistant_resource_icon_size_collapsed)),
                    tint = colorResource(id = R.color.post_submission_failure),
                )
                Text(
                    text = it,
                    modifier = Modifier.padding(getDimen(R.dimen.mini_half_padding)),
                    color = colorResource(id = R.color.post_submission_failure)
                )
            }
        }
    }
}

@Composable
fun QuestionCardSingleActionView(
    text: String,
    onClick: (() -> Unit)?,
    isProcessing: Boolean
) {
    val appContext = LocalContext.current
    // The button is disabled while isProcessing is true. A null onClick leaves it clickable, but a
    // click does nothing.
    Button(
        onClick = {
            onClick?.invoke()
        },
        enabled = !isProcessing,
        modifier = Modifier
            .fillMaxWidth()
            .height(getDimen(R.dimen.feed_card_button_height)),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color(ThemeUtil.getPrimaryColor(appContext)),
            contentColor = MaterialTheme.colors.onPrimary
        ),
        content = {
            Text(
                text,
                color = colorResource(id = R.color.white),
                fontSize = MaterialTheme.typography.button.fontSize,
                fontWeight = FontWeight.Bold
            )
        }
    )
}
