/*
 * Renders a searchable, scrollable picker for channels or topics in Jetpack Compose.
 * ChannelSelectionLayout puts ChannelsList inside a Scaffold whose toolbar action calls
 * onDoneClicked. ChannelsList shows a search field, a thin gradient divider, and then either an
 * empty-state message or a LazyColumn built from uiState. In that list, rows with viewType 0
 * become uppercase category headers and all other rows become ChannelSelectionItem. The caller
 * owns both the selection and the filtering: each row shows whatever Boolean onItemClicked
 * returns, and typed text goes out through onSearchInput so the caller can replace uiState.
 */
package channelselection.ui

import android.annotation.SuppressLint
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.weldatra.advodroid.util.getDimen
import com.weldatra.advodroid.util.ToolbarWithActionButton
import com.weldatra.dig.android.googleplay.R
import java.util.Locale
import app.ui.login2.clickableWithIndication
import utils.parseColorOrDefault
import selection.ChannelItem

/**
 * Draws one selectable row with a checkbox, the name, description and follower count, and a
 * cropped image. A tap on the row or on the checkbox calls onItemClicked with the item and its
 * list index. The Boolean it returns becomes the new checked value, so the caller decides whether
 * a selection takes effect.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun ChannelSelectionItem(
    index: Int,
    item: ChannelItem,
    onItemClicked: (ChannelItem, Int) -> Boolean
) {
    // parseColorOrDefault needs this context when it builds the image background below.
    val context = LocalContext.current
    // Items with no channel draw nothing at all, so they take up no space in the list.
    val channelSubscribed = item.channel ?: return
    // Keyed by the item, so a new item at the same slot is seeded again from its own isSelected.
    // While the item stays the same, the callback's return value is the only thing that changes it.
    val checked = remember(item) { mutableStateOf(item.isSelected) }
    Row(modifier = Modifier
        .fillMaxWidth()
        .clickableWithIndication(indication = rememberRipple(bounded = true)) {
            // This does not flip the current value: the checkbox shows exactly what the callback
            // returns. If it returns false, the box shows unchecked even if it was unchecked
            // before the tap.
            checked.value = onItemClicked.invoke(item, index)
        }
        .padding(getDimen(id = R.dimen.standard_padding)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The value the Checkbox proposes is ignored, so checkbox taps and row taps go through the
        // same callback and behave the same way.
        Checkbox(checked = checked.value, onCheckedChange = {
            checked.value = onItemClicked.invoke(item, index)
        })
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = getDimen(id = R.dimen.standard_padding))
        ) {
            // A null name or description shows as empty text, so the column keeps its layout.
            Text(
                text = channelSubscribed.name ?: "",
                color = Color.Black,
                style = MaterialTheme.typography.body1.copy(fontFamily = FontFamily.SansSerif)
            )
            Text(
                text = channelSubscribed.description ?: "",
                color = colorResource(id = R.color.black_85_fade),
                style = MaterialTheme.typography.body2.copy(fontFamily = FontFamily.SansSerif)
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_group),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = colorResource(id = R.color.black_85_fade)
                )
                // The count is shown through toString with no grouping or abbreviation, so 12500
                // appears as "12500".
                Text(
                    text = channelSubscribed.followerCount.toString(),
                    color = colorResource(id = R.color.black_85_fade),
                    modifier = Modifier
                        .padding(start = 4.dp),
                    style = MaterialTheme.typography.body2.copy(fontFamily = FontFamily.SansSerif)
                )
            }
        }
        // The parsed backgroundColor, with R.color.grey given as its default, is painted in the
        // same 8dp rounded shape as the clip. It therefore shows behind the image area while the
        // image is missing or still loading, and the clip keeps the cropped image inside the
        // rounded corners.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(channelSubscribed.croppedBackgroundImageUrl)
                .build(),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .background(
                    Color(parseColorOrDefault(channelSubscribed.backgroundColor, R.color.grey, context)),
                    RoundedCornerShape(8.dp)
                )
                .clip(RoundedCornerShape(8.dp))
                .width(getDimen(id = R.dimen.channel_selection_image_width))
                .height(getDimen(id = R.dimen.channel_selection_image_height))
        )
    }
}

/**
 * Full-screen wrapper that adds the toolbar. Back and Done are passed straight through, and the
 * list content is delegated to ChannelsList.
 */
@Composable
fun ChannelSelectionLayout(
    scrollState: LazyListState,
    uiState: State<ChannelsUiState>,
    isTopic: Boolean,
    onBackPressed: () -> Unit,
    onDoneClicked: () -> Unit,
    onItemClicked: (ChannelItem, Int) -> Boolean,
    onSearchInput: (String) -> Unit
) {
    // isTopic switches the toolbar title between topic and channel wording. The same flag goes
    // down to ChannelsList for the placeholder and empty-state text.
    @StringRes val title =
        if (isTopic) R.string.submission_topic_selection_dialog_title
        else R.string.submission_channel_selection_dialog_title

    // The content lambda applies innerPadding so the list starts below the toolbar instead of
    // under it.
    Scaffold(
        modifier = Modifier.fillMaxWidth(),
        topBar = {
            ToolbarWithActionButton(
                modifier = Modifier.fillMaxWidth(),
                title = title,
                onBackPressed = onBackPressed,
                onActionClick = onDoneClicked,
                actionText = R.string.done,
            )
        },
        content = { innerPadding ->
            ChannelsList(
                modifier = Modifier.padding(innerPadding),
                isTopic = isTopic,
                scrollState = scrollState,
                uiState = uiState,
                onItemClicked = onItemClicked,
                onSearchInput = onSearchInput
            )
        }
    )
}

/**
 * Search field plus results list. It only reads uiState and reports typed text, so any filtering
 * has to happen in the caller, which then updates uiState.
 */
@Composable
fun ChannelsList(
    modifier: Modifier,
    isTopic: Boolean,
    scrollState: LazyListState,
    uiState: State<ChannelsUiState>,
    onItemClicked: (ChannelItem, Int) -> Boolean,
    onSearchInput: (String) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(0.dp)
            .background(Color.White)
    ) {
        // The typed text lives locally through remember, separate from uiState. The field always
        // shows what was typed, while the list follows whatever the caller does with
        // onSearchInput.
        var searchText by remember { mutableStateOf("") }
        TextField(
            value = searchText,
            onValueChange = {
                if (it.length <= 10) {
                    // Any value longer than 10 characters is rejected whole. Typing an 11th
                    // character, or pasting a longer string, leaves the field unchanged and fires
                    // no search.
                    searchText = it
                    onSearchInput.invoke(it)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = getDimen(id = R.dimen.standard_padding)),
            placeholder = { Text(text = stringResource(
                if (isTopic) R.string.search_topics
                else R.string.search_channels
            )) },
            leadingIcon = { Icon(imageVector = Icons.Default.Search, contentDescription = null) },
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(
                textColor = Color.Black,
                backgroundColor = Color.White,
                cursorColor = colorResource(id = R.color.black_85_fade),
                placeholderColor = colorResource(id = R.color.black_85_fade),
                leadingIconColor = Color.Black,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            )
        )
        // A 3dp vertical gradient from light_grey to default_bg_color separates the search field
        // from the content below.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(3.dp)
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            colorResource(id = R.color.light_grey),
                            colorResource(id = R.color.default_bg_color)
                        )
                    )
                )
        )
        // The empty message appears whenever the items list is empty, whether the search matched
        // nothing or no items were supplied. Reading uiState.value here makes this branch
        // recompose when the state changes.
        if (uiState.value.items.isEmpty() ) {
            Text(
                text = stringResource(
                    if (isTopic) R.string.search_no_topics
                    else R.string.search_no_channels
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(getDimen(id = R.dimen.standard_padding)),
                color = Color.Black,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2.copy(
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.SansSerif
                )
            )
        } else {
            // The scroll state comes from the caller, so the caller keeps the scroll position and
            // can observe or change it.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = scrollState,
                content = {
                    itemsIndexed(uiState.value.items) { index, item ->
                        // View type 0 marks a category header
                        if (item.viewType == 0) {
                            // Headers use Locale.ROOT when uppercasing, so the casing does not
                            // depend on the device language.
                            Text(
                                text = stringResource(item.titleRes).uppercase(Locale.ROOT),
                                modifier = Modifier
                                    .background(colorResource(id = R.color.channels_category_background_color))
                                    .padding(vertical = getDimen(id = R.dimen.channel_selection_category_top_padding))
                                    .padding(start = getDimen(id = R.dimen.margin_start_channel_selection)),
                                color = colorResource(id = R.color.channel_selection_section_color),
                                style = MaterialTheme.typography.body1.copy(fontFamily = FontFamily.SansSerif)
                            )
                        } else {
                            // The index is the position in the full items list, with headers
                            // counted. For items [header, channelA], channelA is passed index 1.
                            ChannelSelectionItem(
                                index = index,
                                item = item,
                                onItemClicked = onItemClicked,
                            )
                        }
                    }
                }
            )
        }
    }
}
