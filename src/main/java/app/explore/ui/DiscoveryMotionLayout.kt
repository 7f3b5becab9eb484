/*
 * Builds the Explore screen in Compose: a collapsing header whose layout comes from a MotionLayout
 * scene in a raw JSON resource, placed around a scrollable body with pull-to-refresh. The body is
 * meant to be a two-column grid of channel cards. Scroll deltas pass through a nested-scroll
 * connection that keeps a clamped pixel offset. That offset becomes a 0..1 progress, which both
 * the motion scene and the toolbar's search action read. Each follow button keeps a local joined
 * flag, and toggleJoined flips it together with a shared member count before the caller's callback
 * runs.
 */
package app.explore.ui

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ExperimentalMotionApi
import androidx.constraintlayout.compose.MotionLayout
import androidx.constraintlayout.compose.MotionScene
import com.weldatra.dig.android.googleplay.R
import com.weldatra.advodroid.activityfeed.ui.getFollowButtonText
import app.branding.BrandingUtils
import app.channel2.ChannelInfo
import app.search.SearchIconButton
import app.util.borderlessClickable
import app.ui.login2.actionClickable as clickableWithRipple
import com.weldatra.advodroid.util.getDimen
import kotlin.math.abs

/**
 * Draws one channel as a fixed-height white card, and a tap anywhere on it calls onItemClicked
 * with this item and its grid position. The corner radius and the elevation both use the
 * micro_padding dimension.
 */
@SuppressLint("Range")
@Composable
fun DiscoverContentItem(
    position: Int,
    item: ChannelInfo,
    onFollowClicked: (item: ChannelInfo, position: Int) -> Unit,
    onItemClicked: (item: ChannelInfo, position: Int) -> Unit
) {
    val context = LocalContext.current
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .borderlessClickable {
                onItemClicked(item, position)
            },
        shape = RoundedCornerShape(getDimen(R.dimen.micro_padding)),
        elevation = getDimen(R.dimen.micro_padding)
    ) {
        // The fixed explore_card_size height makes every grid cell the same height, whatever the
        // channel's content needs.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .height(getDimen(R.dimen.explore_card_size))
                .background(Color.White)
        ) {
            // The channel's picture, name and follower count, with its follow button.
            ChannelCardContent(remember { mutableStateOf(Unit) }, remember { o3.n_2() }, {}, item, context, onFollowClicked, position)()
        }
    }
}

/**
 * Shows uiState's channels two per row inside a white box. The box's bottom padding equals
 * bottom_bar_height, so the last row stays clear of a bar of that height. Because uiState.value is
 * read inside the grid content, the grid recomposes when the channel list in that state changes.
 */
@Composable
fun DiscoverContentList(
    modifier: Modifier,
    scrollState: LazyGridState,
    uiState: State<DiscoverState>,
    onFollowClicked: (item: ChannelInfo, position: Int) -> Unit,
    onItemClicked: (item: ChannelInfo, position: Int) -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(bottom = getDimen(R.dimen.bottom_bar_height))
            .testTag("content_view")
    ) {
        // One value serves as outer padding and as the gap between rows and columns, so all
        // gutters match. With spacing s and grid width W, each column gets (W - 3s) / 2: for W =
        // 360 and s = 8 that is 168.
        val spacing = getDimen(R.dimen.explore_channels_first_decoration)
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .fillMaxSize()
                .testTag("discover_list"),
            state = scrollState,
            contentPadding = PaddingValues(spacing),
            verticalArrangement = Arrangement.spacedBy(spacing),
            horizontalArrangement = Arrangement.spacedBy(spacing)
        ) {
            // position is the index in channels and is handed unchanged to both callbacks. An
            // empty list leaves an empty grid with only its padding.
            itemsIndexed(uiState.value.channels) { position, item ->
                DiscoverContentItem(
                    position = position,
                    item = item,
                    onFollowClicked = onFollowClicked,
                    onItemClicked = onItemClicked
                )
            }
        }
    }
}

/**
 * A follow toggle that keeps its own joined flag, so a tap shows the new state at once. Joined
 * shows an unjoin icon on the follow-checked colour with a 1dp grey border. Not joined shows the
 * uppercase label in the brand colour on white, with a zero-width transparent border.
 */
@Composable
fun DiscoverFollowButton(
    buttonModifier: Modifier,
    joinedValue: MutableState<Int>,
    joined: Boolean,
    enabled: Boolean,
    onClick: (() -> Unit)?
) {
    val context = LocalContext.current
    val isJoinedState = remember{
            mutableStateOf<Boolean>(joined)
    }
    // The effect is keyed on joined, so the local flag is reset only when the caller passes a
    // different value. If the caller sends the same value again, a local toggle stays as it is.
    LaunchedEffect(joined) {
        isJoinedState.value = joined
    }
    val backgroundColor = if (isJoinedState.value) {
        colorResource(R.color.button_follow_checked)
    } else {
        Color.White
    }
    val border = if (isJoinedState.value) {
        BorderStroke(1.dp, colorResource(R.color.grey_30))
    } else {
        BorderStroke(0.dp, Color.Transparent)
    }
    Surface(
            modifier = buttonModifier,
            shape = RoundedCornerShape(4.dp),
            color = backgroundColor,
            border = border
        ) {
            Box(
                modifier = Modifier
                    .testTag("follow_button")
                    .clickableWithRipple {
                        toggleJoined(isJoinedState, joinedValue, onClick)
                    }
            ) {
                if (isJoinedState.value) {
                    Image(
                        painter = painterResource(R.drawable.ic_unjoin_channel),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .testTag("follow_status_true")
                    )
                } else {
                    // Only the not-joined branch draws text. Its colour is resolved from the brand
                    // colour through the context on every recomposition.
                    Text(
                        text = getFollowButtonText(isJoinedState.value, enabled).uppercase(),
                        modifier = Modifier
                            .align(Alignment.Center)
                            .testTag("follow_status_false"),
                        color = Color(BrandingUtils.getBrandColor(context)),
                        fontSize = MaterialTheme.typography.button.fontSize,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
}

// Updates the member count for the new state before flipping the joined flag.
fun toggleJoined(
    isJoinedState: MutableState<Boolean>,
    joinedValue: MutableState<Int>,
    onClick: (() -> Unit)?
) {
    // Example: joined with a count of 10 gives 9 and a false flag; not joined with 10 gives 11 and
    // a true flag.
    if (isJoinedState.value) {
        joinedValue.value = joinedValue.value - 1
    } else {
        joinedValue.value = joinedValue.value + 1
    }
    isJoinedState.value = !isJoinedState.value
    // The callback runs after both states have changed, so it sees the new values. A null onClick
    // only toggles.
    onClick?.invoke()
}

/**
 * Hosts the collapsing screen: the motion scene places the body, toolbar, header, title and search
 * button, and progress drives the transition between its states. The body gets pull-to-refresh
 * tied to uiState's refreshing flag and onRefresh.
 */
@OptIn(ExperimentalMotionApi::class, ExperimentalMaterialApi::class)
@Suppress("MagicNumber")
@Composable
fun DiscoveryMotionLayout(
    scrollState: LazyGridState,
    uiState: State<DiscoverState>,
    scrollableBody: @Composable () -> Unit,
    onBackPressed: () -> Unit,
    onSearchClicked: () -> Unit,
    onRefresh: () -> Unit
) {
    val context = LocalContext.current
    // The scene JSON is read once and kept by remember across recompositions.
    val json = remember {
        context.resources
            .openRawResource(R.raw.discover_motion_scene)
            .readBytes()
            .decodeToString()
    }

    // The collapse distance in pixels: at density 3, 200dp is 600px. With minHeight at 0, the
    // offset ranges from -600 to 0.
    val maxHeight = with(LocalDensity.current) { 200.dp.toPx() }
    val minHeight = with(LocalDensity.current) { 0.dp.toPx() }
    val offset = remember { mutableStateOf(0f) }
    // Tracks the collapsing offset without consuming any of the scroll.
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Upward drags arrive as negative y. From an offset of -100, a y of -50 gives
                // -150. From -580, the same drag gives -630, which is clamped to -600, so the
                // header never moves past fully collapsed.
                val newOffset = offset.value + available.y
                offset.value = newOffset.coerceIn(minHeight - maxHeight, 0f)
                return Offset.Zero
            }
        }
    }
    var progress by remember { mutableStateOf(0f) }

    LaunchedEffect(key1 = offset.value) {
        // Progress is the collapsed fraction: -150 / 600 = 0.25, and -600 gives 1. The effect is
        // keyed on the offset, so progress is recomputed after each change to it.
        progress = (abs(offset.value / maxHeight)).coerceIn(0f, 1f)
    }

    MotionLayout(
        motionScene = MotionScene(content = json),
        progress = progress,
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(nestedScrollConnection)
    ) {
        // refreshing starts from uiState and is refreshed by the effect below whenever
        // isRefreshing() changes. The indicator therefore follows the state, and pulling down
        // calls onRefresh.
        var refreshing by remember { mutableStateOf(uiState.value.isRefreshing()) }
        val pullRefreshState = rememberPullRefreshState(refreshing, onRefresh)
        LaunchedEffect(uiState.value.isRefreshing()) {
            refreshing = uiState.value.isRefreshing()
        }
        // The layoutId strings content, toolbar, header, title and search must match constraint
        // ids in discover_motion_scene, or the scene cannot position these children.
        Box(
            modifier = Modifier
                .layoutId("content")
                .testTag("content")
                .pullRefresh(pullRefreshState)
        ) {
            scrollableBody()
            // Placed after the body in the same Box, the indicator draws on top of it, centred at
            // the top edge.
            PullRefreshIndicator(
                refreshing,
                pullRefreshState,
                Modifier.align(Alignment.TopCenter)
            )
        }
        Toolbar(
            modifier = Modifier.layoutId("toolbar"),
            progress = progress,
            onBackPressed = onBackPressed,
            onSearchClicked = onSearchClicked
        )
        // An empty spacer that only the scene sizes and positions, giving the header area its
        // shape.
        Spacer(modifier = Modifier.layoutId("header"))
        // The title's font size comes from the scene's textSize custom attribute on title, so the
        // text resizes as progress moves between the scene's states.
        Text(
            text = stringResource(R.string.explore),
            modifier = Modifier
                .layoutId("title")
                .wrapContentSize(),
            fontSize = motionFontSize("title", "textSize"),
            fontWeight = FontWeight.Bold
        )
        // The search button inside the scene is positioned by the scene's search constraints, so
        // its place follows progress. The toolbar has its own search button that appears only late
        // in the collapse.
        Box(
            modifier = Modifier
                .layoutId("search")
                .padding(horizontal = getDimen(R.dimen.standard_padding))
        ) {
            SearchIconButton(onSearchClicked)
        }
    }
}

/**
 * A transparent, flat app bar with a back arrow and a search action. Progress defaults to 1, so a
 * caller that omits it gets the visible-search state.
 */
@Composable
fun Toolbar(
    modifier: Modifier,
    progress: Float = 1f,
    onBackPressed: () -> Unit,
    onSearchClicked: () -> Unit
) {
    TopAppBar(
        title = {},
        modifier = modifier,
        navigationIcon = {
            IconButton(
                onClick = { onBackPressed() },
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .size(24.dp)
                    .layoutId("home_button")
            ) {
                Icon(Icons.Default.ArrowBack, contentDescription = null)
            }
        },
        actions = {
            AnimatedVisibility(
                visible = progress > 0.8,
                enter = fadeIn(initialAlpha = 0.4f),
                exit = fadeOut(animationSpec = tween(250))
            ) {
                SearchIconButton(onSearchClicked)
            }
        },
        backgroundColor = Color.Transparent,
        elevation = 0.dp
    )
}
