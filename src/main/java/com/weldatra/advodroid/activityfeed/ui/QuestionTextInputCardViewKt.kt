/*
 * Renders a feed question card whose answer is a single-line text field bound to the card's stored
 * values. QuestionTextInputCardView keeps two flags that survive recreation: showError, which
 * colours the field border red, and showHint, which locks the field and shows a centred spinner.
 * Both flags are passed down to the error view, the content view and the action view, along with
 * setters, so any of them can change them. The content view reads the answer from store.userId and
 * writes each edit back to it. It clears store.sessionId on each edit, and shows that value as a
 * placeholder while the field is empty.
 */
package com.weldatra.advodroid.activityfeed.ui

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.util.dimenToDp as dpResource
import com.weldatra.advodroid.util.ui.UIUtil
import com.weldatra.dig.android.googleplay.R
import feed2.TextCardDataModel

/**
 * Bordered text field that mirrors store.userId in local state, writes each edit back to the
 * store, and announces a text to accessibility services when focused.
 */
@Composable
fun QuestionTextInputCardContentView(
    announcement: String?,
    store: SessionStore?,
    readOnly: Boolean,
    isError: Boolean,
    onFocusChanged: callback.FeedConsumer<Boolean>? = null
) {
    // A local copy lets the field recompose on each keystroke; it starts as an empty string when
    // the store or its userId is null.
    var inputText by remember { mutableStateOf(store?.userId ?: "") }

    // Keyed on the stored value, so when that value changes the local text is reset to it and the
    // current isError is reported back through the callback.
    LaunchedEffect(store?.userId ?: "") {
        inputText = store?.userId ?: ""
        onFocusChanged?.accept(isError)
    }

    BasicTextField(
        value = inputText,
        onValueChange = {
            if (readOnly) {
                // Edits are dropped while read-only; otherwise the text is cut to 255 characters
                // (a 300-character paste keeps the first 255), stored, the placeholder in
                // sessionId is cleared, and false is reported, which the caller uses to clear its
                // error flag.
                return@BasicTextField
            }
            // Answers are limited to 255 characters
            inputText = it.take(255)
            store?.userId = inputText
            store?.sessionId = ""
            onFocusChanged?.accept(false)
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = dpResource(R.dimen.medium_padding))
            .border(
                1.dp,
                if (isError) colorResource(R.color.post_submission_failure) else colorResource(R.color.attribution_color),
                RoundedCornerShape(2.dp)
            )
            .onFocusChanged {
                // Only gaining focus sends the announcement; losing focus does nothing.
                if (it.isFocused) {
                    // Read the announcement aloud when the field gains focus
                    val event = AccessibilityEvent.obtain()
                    event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                    // The announcement comes from the caller, which passes the card title.
                    event.text.add(announcement)
                    // The manager is fetched from the application instance; the event is sent only
                    // if the service exists and accessibility is enabled.
                    val systemService = WeldaTraApplication.getInstance()
                        .getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
                    if (systemService != null && systemService.isEnabled) {
                        systemService.sendAccessibilityEvent(event)
                    }
                }
            },
        enabled = !readOnly,
        readOnly = readOnly,
        textStyle = LocalTextStyle.current.copy(fontSize = MaterialTheme.typography.body1.fontSize),
        singleLine = true,
        maxLines = 1,
        decorationBox = { innerTextField ->
            Box(modifier = Modifier.padding(dpResource(R.dimen.medium_padding))) {
                // The placeholder is drawn only while the field is empty and sessionId is
                // non-null.
                if (inputText.isEmpty()) {
                    store?.sessionId?.let {
                        Text(text = it, color = colorResource(R.color.attribution_color))
                    }
                }
                // Called after the placeholder so the editable text is drawn above it.
                innerTextField()
            }
        }
    )
}

/**
 * Card shell that owns the error and busy flags and wires them into the error, input and action
 * views.
 */
@Composable
fun QuestionTextInputCardView(card: TextCardDataModel?, showIndex: Int) {
    val context = LocalContext.current
    var showError by rememberSaveable { mutableStateOf(false) }
    // Initial busy state comes from card.isSubmitting(), false for a null card; it makes the field
    // read-only and shows the spinner.
    var showHint by rememberSaveable {
        mutableStateOf(card?.isSubmitting() ?: false)
    }

    Card(
        modifier = Modifier
            .padding(horizontal = dpResource(R.dimen.standard_padding))
            .padding(
                top = dpResource(
                    if (showIndex == 0) R.dimen.medium_upper_over_padding else R.dimen.zero_padding
                )
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // Tapping the card outside the field hides the keyboard; a null indication means
                // no ripple is shown.
                UIUtil.hideKeyboard(context)
            },
        shape = RoundedCornerShape(dpResource(R.dimen.half_padding)),
        elevation = 0.dp
    ) {
        // Center alignment places the spinner over the middle of the column.
        Box(contentAlignment = Alignment.Center) {
            Column(modifier = Modifier.padding(dpResource(R.dimen.standard_padding))) {
                Text(
                    text = card?.getTitle() ?: "",
                    fontSize = MaterialTheme.typography.subtitle1.fontSize,
                    fontWeight = FontWeight.Bold
                )
                QuestionCardErrorView(card?.getDescription(), showError, { showHint = it })
                // The card itself serves as the store, so the typed answer lives on the card.
                QuestionTextInputCardContentView(
                    announcement = card?.getTitle(),
                    store = card,
                    readOnly = showHint,
                    isError = showError,
                    onFocusChanged = { showError = it }
                )
                // The action view receives both flags and their setters, so it can raise the error
                // or enter the busy state.
                QuestionCardActionView(card, showHint, { showError = it }, { showHint = it })
            }
            // This uses the same flag that locks the field, so the spinner shows exactly while
            // input is blocked.
            if (showHint) {
                CircularProgressIndicator()
            }
        }
    }
}
