/*
 * Provides Compose helpers for this app: dimension, string and plural resource lookups, haptic
 * feedback that is skipped while touch exploration is on, an expandable text block, a measuring
 * layout and a toolbar. The haptic path runs triggerHapticTick into
 * performHapticFeedbackIfEnabled, which asks isTouchExplorationActive first. AppExpandingText
 * works in a loop between composition and layout. It draws the text, keeps the layout result in
 * state and uses a keyed effect to shorten the text when it overflows. It then rebuilds an
 * annotated string whose tags decide what each click does.
 */
package com.weldatra.advodroid.util

import android.annotation.SuppressLint
import android.content.Context
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.annotation.DimenRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.withStyle
import com.weldatra.dig.android.googleplay.R
import links.LinkExtractor

@Composable
fun standard_over_padding() = dimensionResource(id = R.dimen.standard_over_padding)

@Composable
fun getStandardPadding() = dimensionResource(id = R.dimen.standard_padding)

/**
 * Short alias for stringResource; formatArgs are spread so they fill the string's placeholders in
 * order.
 */
@SuppressLint("ComposableNaming")
@Composable
fun t(@StringRes resId: Int, vararg formatArgs: Any): String {
    return stringResource(id = resId, *formatArgs)
}

/**
 * Perform haptic feedback unless Explore By Touch is active.
 */
fun View.triggerHapticTick() {
    // Plays a VIRTUAL_KEY tick through performHapticFeedbackIfEnabled, so nothing plays while
    // touch exploration is active.
    performHapticFeedbackIfEnabled(this, HapticFeedbackConstants.VIRTUAL_KEY)
}

/**
 * @Composable method which provides a expanding text view.
 * This text view will have an initial truncated display
 * with the ability to expand to the full text on click.
 *
 * @param modifier Modifier to be applied to the layout
 * @param longText The complete text content to be displayed
 * @param collapsedMaxLines Maximum number of lines for the collapsed state
 * @param textAlign Alignment of the text
 * @param readMoreText Text to show for expanding the content
 * @param readLessText Text to show for collapsing the content
 * @param linkColor Color of the toggle text
 * @param textStyle Style applied to the whole text
 * @param fontSize Font size for the toggle text
 * @param onCardClick Callback when the text view is clicked outside of a link
 */
@Composable
fun AppExpandingText(
    modifier: Modifier = Modifier,
    longText: String,
    collapsedMaxLines: Int = 3,
    textAlign: TextAlign = TextAlign.Start,
    readMoreText: String = stringResource(R.string.read_more),
    readLessText: String = stringResource(R.string.read_less),
    linkColor: Color = colorResource(R.color.blue_full_value),
    textStyle: TextStyle = MaterialTheme.typography.body2,
    fontSize: TextUnit = 14.sp,
    onCardClick: () -> Unit
) {
    // Collapsed by default; the onClick handler flips it.
    var expanded by remember { mutableStateOf(false) }
    // Holds the layout last reported by onTextLayout; each new value restarts the truncation
    // effect below.
    var textLayoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }
    // The remember has no key, so a new longText reaches this state only through the reset effect
    // below.
    var truncatedText by remember { mutableStateOf(longText) }
    // Read from the previous layout during composition; before the first layout it is false.
    val hasVisualOverflow = textLayoutResult?.hasVisualOverflow ?: false
    // Decides whether the read-more suffix is appended while collapsed.
    val isTruncated = remember { mutableStateOf(false) }

    /**
     * Suffixes appended to the collapsed and the expanded text
     */
    val showMoreText = " ...$readMoreText"
    // For example, a readLessText of "Read less" gives " Read less", with its leading space
    // separating it from the body.
    val showLessText = " $readLessText"

    /**
     * Initialize or update truncated text when longText changes
     */
    LaunchedEffect(key1 = longText) {
        // Going back to the full, collapsed text lets the next layout measure overflow afresh for
        // the new content.
        truncatedText = longText // Initially set truncatedText to the full text
        expanded = false
        isTruncated.value = false
    }

    /**
     * Handle truncation of the text based on layout results
     */
    LaunchedEffect(key1 = textLayoutResult) {
        // The effect also runs at first composition with no layout yet, so it exits early.
        if (textLayoutResult == null) return@LaunchedEffect
        // The display shows the shortened text plus its suffix, so once that fits, overflow is
        // false and the text is not shortened again. This ends the cycle between layout and
        // effect.
        if (!expanded && hasVisualOverflow) {
            isTruncated.value = true
            textLayoutResult?.let { layoutResult ->
                // Cut the text at the end of the last visible line and make room for the suffix
                val lastCharIndex = layoutResult.getLineEnd(
                    (collapsedMaxLines - 1).coerceAtMost(layoutResult.lineCount - 1)
                ).coerceAtMost(longText.length)
                // Cuts longText at the end of the last allowed line, trims room for the suffix,
                // then trims trailing spaces and dots. With 3 lines, a line end of 120 and "
                // ...Read more" (13 chars), 107 chars remain before trimming. The offset fits
                // longText because the text on display is a prefix of it.
                truncatedText = longText.substring(0, lastCharIndex)
                    .dropLast(showMoreText.length)
                    .dropLastWhile { it == ' ' || it == '.' }
            }
        }
    }

    // Shared by both toggle suffixes.
    val toggleStyle = SpanStyle(
        color = linkColor,
        fontSize = fontSize,
        fontWeight = FontWeight.Bold,
        letterSpacing = 0.5.sp
    )
    // Link offsets are taken from the text actually shown, and that text starts at index 0 of the
    // builder, so the offsets can be used directly.
    val links = LinkExtractor.extractLinks(if (expanded) longText else truncatedText)
    val annotatedText = buildAnnotatedString {
        withStyle(textStyle.toSpanStyle()) {
            // The "main" tag covers only the body, not the suffix, so a tap on the suffix does not
            // reach onCardClick.
            pushStringAnnotation(tag = "main", annotation = "main")
            append(if (expanded) longText else truncatedText)
            pop()
            links.forEach { link ->
                addStyle(
                    SpanStyle(color = Color.Blue, textDecoration = TextDecoration.Underline),
                    link.start,
                    link.end
                )
                // The "link" annotation carries the URL that onClick opens.
                addStringAnnotation(tag = "link", annotation = link.url, start = link.start, end = link.end)
            }
            if (expanded) {
                pushStringAnnotation(tag = "showLess", annotation = "showLess")
                append(showLessText)
                // The suffix follows the full text directly, so its range starts at
                // longText.length.
                addStyle(toggleStyle, longText.length, longText.length + showLessText.length)
                pop()
            } else if (isTruncated.value) {
                pushStringAnnotation(tag = "showMore", annotation = "showMore")
                append(showMoreText)
                // Here it follows the shortened text, so its range starts at truncatedText.length.
                addStyle(toggleStyle, truncatedText.length, truncatedText.length + showMoreText.length)
                pop()
            }
        }
    }

    Box(modifier = modifier) {
        val uriHandler = LocalUriHandler.current
        // While collapsed, maxLines caps the layout, and the truncation effect checks that layout
        // for overflow.
        ClickableText(
            text = annotatedText,
            style = MaterialTheme.typography.body1.copy(textAlign = textAlign),
            maxLines = if (expanded) Int.MAX_VALUE else collapsedMaxLines,
            onTextLayout = { result -> textLayoutResult = result },
            onClick = { offset ->
                val showLessAnnotation = annotatedText
                    .getStringAnnotations("showLess", offset, offset)
                    .firstOrNull()
                if (showLessAnnotation != null) {
                    // Only one of the showLess and showMore tags exists in any built string, so at
                    // most one of these toggles fires per click.
                    expanded = !expanded
                }
                if (annotatedText.getStringAnnotations("showMore", offset, offset)
                        .firstOrNull() != null
                ) {
                    expanded = !expanded
                }
                val linkAnnotation = annotatedText.getStringAnnotations("link", offset, offset).firstOrNull()
                val isLinkClicked = linkAnnotation != null
                if (linkAnnotation != null) {
                    // Opens the annotated URL with the platform URI handler.
                    uriHandler.openUri(linkAnnotation.item)
                }
                if (annotatedText.getStringAnnotations("main", offset, offset).firstOrNull() != null) {
                    // Link ranges lie inside the main range, so this check keeps a link tap from
                    // also counting as a card click.
                    if (!isLinkClicked) {
                        onCardClick()
                    }
                }
            }
        )
    }
}

/**
 * Measures [viewToMeasure] without constraints and passes its width to [content].
 */
@Composable
fun MeasureUnconstrainedViewWidth(
    viewToMeasure: @Composable () -> Unit,
    content: @Composable (measuredWidth: Dp) -> Unit
) {
    // Measures viewToMeasure with empty Constraints() (unbounded) first and passes its width into
    // content. viewToMeasure is never placed, so it does not show.
    SubcomposeLayout { constraints ->
        val measuredWidth = subcompose("viewToMeasure", viewToMeasure)[0]
            .measure(Constraints()).width.toDp()
        // Content is measured with the incoming constraints, and the layout takes content's size.
        val contentPlaceable = subcompose("content") {
            content(measuredWidth)
        }[0].measure(constraints)
        layout(contentPlaceable.width, contentPlaceable.height) {
            contentPlaceable.place(0, 0)
        }
    }
}

/**
 * A transparent top bar with no elevation and a back button. A null title leaves the title slot
 * empty. The action button appears only when onActionClick is non-null, and a null actionText
 * leaves that button without a label.
 */
@Composable
fun ToolbarWithActionButton(
    modifier: Modifier,
    @StringRes title: Int?,
    onBackPressed: () -> Unit,
    onActionClick: (() -> Unit)?,
    @StringRes actionText: Int?
) {
    TopAppBar(
        title = {
            title?.let {
                Text(text = stringResource(it), style = MaterialTheme.typography.h6)
            }
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(
                onClick = { onBackPressed() },
                modifier = Modifier
                    .padding(horizontal = getDimen(R.dimen.standard_padding))
                    .size(24.dp)
                    .testTag("back_button")
            ) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = {
            if (onActionClick != null) {
                Button(
                    onClick = { onActionClick() },
                    modifier = Modifier
                        .padding(horizontal = getDimen(R.dimen.standard_padding))
                        .testTag("done_button"),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(R.color.assistant_blue_color),
                        contentColor = MaterialTheme.colors.onPrimary
                    )
                ) {
                    // The label is white and centred vertically in the button's row.
                    actionText?.let {
                        Text(
                            text = stringResource(it),
                            modifier = Modifier.align(Alignment.CenterVertically),
                            color = Color.White,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.button
                        )
                    }
                }
            }
        },
        backgroundColor = Color.Transparent,
        elevation = 0.dp
    )
}

/**
 * Appends count newlines; a count of 0 returns the string unchanged, and a negative count makes
 * repeat throw IllegalArgumentException.
 */
@Composable
fun String.addEmptyLines(count: Int): String = this + "\n".repeat(count)

@Composable
fun getDoublePadding() = dimensionResource(id = R.dimen.double_padding)

@SuppressLint("ComposableNaming")
@Composable
fun getDimen(@DimenRes id: Int) = dimensionResource(id = id)

@Composable
fun getHalfPadding() = dimensionResource(id = R.dimen.half_padding)

/**
 * The nullable cast means an unavailable accessibility service is treated as exploration being
 * off.
 */
private fun isTouchExplorationActive(context: Context): Boolean {
    val accessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
    return accessibilityManager?.isTouchExplorationEnabled ?: false
}

@Composable
fun medium_over_padding() = dimensionResource(id = R.dimen.medium_over_padding)

@Composable
fun getMediumPadding() = dimensionResource(id = R.dimen.medium_padding)

@Composable
fun getMediumUpperOverPadding() = dimensionResource(id = R.dimen.medium_upper_over_padding)

@Composable
fun getMiniHalfPadding() = dimensionResource(id = R.dimen.mini_half_padding)

@Composable
fun getMiniPadding() = dimensionResource(id = R.dimen.mini_padding)

/**
 * Reads straight from the current Context's resources; quantity selects the plural form and
 * formatArgs fill its placeholders, with none passed by default.
 */
@Composable
fun getPluralResource(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any = emptyArray()): String {
    return LocalContext.current.resources.getQuantityString(id, quantity, *formatArgs)
}

/**
 * Performs haptic feedback, ignoring the global setting,
 * unless Explore By Touch is enabled.
 */
private fun performHapticFeedbackIfEnabled(view: View, feedbackType: Int) {
    // While Explore By Touch is on, no feedback is played at all.
    if (isTouchExplorationActive(view.context)) return
    // performHapticFeedback does nothing on a view whose haptic feedback is disabled, so the flag
    // is forced on first.
    view.isHapticFeedbackEnabled = true
    // FLAG_IGNORE_GLOBAL_SETTING plays the feedback even if the user turned haptics off
    // system-wide.
    view.performHapticFeedback(
        feedbackType,
        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
    )
}
