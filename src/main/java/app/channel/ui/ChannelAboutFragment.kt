/*
 * Shows a channel's about page as a fragment whose UI is built in Compose. onCreate reads
 * "channel_id" from the arguments, gets ChannelAboutPageViewModel, sets the loading state and asks
 * the view model to load the channel, or sets the error state when there is no id. onCreateView
 * returns a ComposeView that collects the view model's state and passes it to
 * ChannelAboutPageComposeView. That method hands the state to ComposableMultiStateView together
 * with a content view, a shimmer loading view and an error view. The content has an about section
 * (HTML preview plus a link button) and a statistics section, and each is drawn only when its data
 * is present.
 */
package app.channel.ui

import actions.ActionLauncher
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import com.weldatra.advodroid.activityfeed.ui.brushForShimmer
import com.weldatra.advodroid.api.model.channels.AboutPageAttributes
import com.weldatra.advodroid.api.model.channels.AboutPageStats
import com.weldatra.advodroid.api.model.channels.TopicAboutPageDataModel
import com.weldatra.advodroid.api.model.iaction.Action
import com.weldatra.advodroid.api.model.iaction.Navigation
import com.weldatra.advodroid.channeldetails.ChannelAboutPageViewModel
import com.weldatra.advodroid.explore.ComposableMultiStateView
import com.weldatra.advodroid.util.DateUtil
import com.weldatra.advodroid.util.getDimen
import com.weldatra.advodroid.util.getPluralResource
import com.weldatra.dig.android.googleplay.R
import channel.ChannelRepository2
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ChannelAboutFragment : BaseFeedFragment() {

    companion object {
        /**
         * The bundle becomes the fragment's arguments, and onCreate reads "channel_id" from it, so
         * a bundle without that key ends in the error state.
         */
        fun newInstance(params: Bundle): ChannelAboutFragment {
            return ChannelAboutFragment().apply { arguments = params }
        }
    }


    @Inject
    lateinit var injectedHelper: ChannelRepository2

    /**
     * Stays null when there are no arguments or the key is absent, and that null is what sends
     * onCreate into the error state.
     */
    private var channelId: String? = null
    /**
     * Assigned in onCreate and read in onCreateView, so it relies on the fragment lifecycle
     * running onCreate first; reading it earlier would throw because it is lateinit.
     */
    private lateinit var mViewModel: ChannelAboutPageViewModel


    /**
     * Placeholder drawn while loading, with two identical blocks standing in for the about and
     * statistics sections. Each block is a 100dp title bar, a 16dp gap, six 16dp lines each
     * followed by 4dp, another 16dp gap and a 24dp bar: 16+16+120+16+24 = 192dp before padding.
     */
    @Composable
    fun AboutMultiStateLoadingStates() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.h())
        ) {
            // About section placeholder
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = getDimen(R.dimen.double_padding))
                    .background(Color.h())
                    .padding(getDimen(R.dimen.standard_padding))
            ) {
                // Title shimmer
                Box(
                    modifier = Modifier
                        .width(100.dp)
                        .height(16.dp)
                        .clip(RectangleShape)
                        .background(brush = brushForShimmer())
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Paragraph shimmer lines
                repeat(6) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(16.dp)
                            .clip(RectangleShape)
                            .background(brush = brushForShimmer())
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                }

                Spacer(modifier = Modifier.height(16.dp))

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(24.dp)
                        .clip(RectangleShape)
                        .background(brush = brushForShimmer())
                )
            }

            // Statistics section placeholder
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = getDimen(R.dimen.double_padding))
                    .background(Color.h())
                    .padding(getDimen(R.dimen.standard_padding))
            ) {
                // Title shimmer
                Box(
                    modifier = Modifier
                        .width(100.dp)
                        .height(16.dp)
                        .clip(RectangleShape)
                        .background(brush = brushForShimmer())
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Paragraph shimmer lines
                repeat(6) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(16.dp)
                            .clip(RectangleShape)
                            .background(brush = brushForShimmer())
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                }

                Spacer(modifier = Modifier.height(16.dp))

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(24.dp)
                        .clip(RectangleShape)
                        .background(brush = brushForShimmer())
                )
            }
        }
    }

    /**
     * The content lambda reads uiState.value each time it composes, so every new state collected
     * in onCreateView redraws both sections from the latest content.
     */
    @Composable
    fun ChannelAboutPageComposeView(uiState: State<ChannelAboutPageViewModel.AboutPageState>) {
        ComposableMultiStateView(
            viewState = uiState,
            contentView = {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colorResource(id = R.color.grey_2))
                        .padding(top = getDimen(R.dimen.standard_padding))
                        .verticalScroll(rememberScrollState())
                ) {

                    // Content can be null; the safe calls then skip both sections and leave only
                    // the grey scrolling column.
                    val topicDataModel: TopicAboutPageDataModel? = uiState.value.content
                    val aboutPageAttributes = topicDataModel?.aboutPage?.attributes

                    // Shown unless both the preview and the link are blank
                    if(aboutPageAttributes != null
                        && !(aboutPageAttributes.preview_content.isNullOrBlank() && aboutPageAttributes.about_page_url.isNullOrBlank())) {

                        ChannelAboutPageContent(aboutPageAttributes)
                    }

                    // Checked separately from the about section, so statistics still appear when
                    // the preview and URL are both blank.
                    val aboutPageStatsAttributes = uiState.value.content?.aboutPage?.attributes?.topic_statistics
                    if (aboutPageStatsAttributes != null) {
                        ChannelAboutPageStats(aboutPageStatsAttributes)
                    }
                }
            },
            loadingView = { AboutMultiStateLoadingStates() },
            errorView = ChannelAboutComposables.errorViewContent
        ).init()

    }

    @Composable
    private fun ChannelAboutPageContent(attributes: AboutPageAttributes) {
        // Captured during composition because the onClick lambda runs later, outside composition,
        // where LocalContext.current cannot be read.
        var context = LocalContext.current
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = getDimen(R.dimen.double_padding))
                .background(Color.h())
                .padding(getDimen(R.dimen.standard_padding))
        ) {
            // Title "About"
            Text(
                text = stringResource(R.string.about),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = getDimen(R.dimen.half_padding)),
                style = MaterialTheme.typography.g().copy(
                    fontWeight = FontWeight.f(),
                    fontFamily = FontFamily.d()
                )
            )

            // Only null is skipped here; an empty or blank preview still creates an empty
            // HtmlText.
            attributes.preview_content?.let {
                HtmlText(
                    it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.h())
                        .padding(bottom = getDimen(R.dimen.standard_padding))
                )
            }

            val topicAboutPageUrl = attributes.about_page_url
            if (!topicAboutPageUrl.isNullOrBlank()) {
                // The same label is both the navigation title inside the Action and the label
                // passed to ActionLauncher.launch.
                val text = "${stringResource(R.string.about)} ${attributes.topic_name}"
                // A click builds a "navigation" Action carrying the URL, the "internal" marker and
                // the label, and passes it with the captured context to ActionLauncher.
                TextButton(
                    onClick = {
                        //open url
                        val action = Action(
                            "navigation",
                            Navigation(topicAboutPageUrl, "internal", text),
                            null
                        )
                        ActionLauncher.launch(context, action, text)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    content = ChannelAboutComposables.viewMoreContent
                )

            }
        }
    }


    /**
     * Each statistic is optional and gets a row only when it is non-null. Rows appear in a fixed
     * order: created, last updated, posts per week, members, contributors.
     */
    @Composable
    private fun ChannelAboutPageStats(stats: AboutPageStats) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = getDimen(R.dimen.double_padding))
                .background(Color.h())
                .padding(getDimen(R.dimen.standard_padding))
        ) {

            // Title "Statistics"
            Text(
                text = stringResource(R.string.topic_landing_statistic_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = getDimen(R.dimen.half_padding)),
                style = MaterialTheme.typography.g().copy(
                    fontWeight = FontWeight.f(),
                    fontFamily = FontFamily.d()
                )
            )

            // The raw string goes through DateUtil.parse and is then formatted as a three-letter
            // month, a two-digit day and a four-digit year.
            stats.created?.let {
                StatisticsItem(
                    stringResource(R.string.created), DateUtil.format(
                        DateUtil.parse(it),
                        "MMM dd, yyyy"
                    )
                )
            }

            stats.last_updated?.let {
                StatisticsItem(
                    stringResource(R.string.last_updated, ""), DateUtil.format(
                        DateUtil.parse(it),
                        "MMM dd, yyyy"
                    )
                )

            }

            stats.posts_per_week?.let { postPerWeek ->
                val pluralCount = postPerWeek.toInt()

                // The count is passed twice: once to pick the plural form and once as the number
                // put into the text.
                StatisticsItem(
                    stringResource(R.string.per_week),
                    getPluralResource(
                        R.plurals.posts_count_text,
                        pluralCount,
                        pluralCount
                    ))


            }

            // Members go through getLimitedCount, so 1500 followers show as 1 with the "K" unit.
            stats.follower_count?.let { follower ->
                StatisticsItem(
                    stringResource(R.string.members),
                    getLimitedCount(follower.toInt(), R.plurals.members_count_text)
                )
            }



                // Contributors are shown as the plain number, a space and the "people" string,
                // with no plural form and no "K" shortening.
                stats.contributor_count?.let { contributor ->
                    val contributorCount = contributor.toInt()
                    StatisticsItem(
                        stringResource(R.string.contributors),
                        contributorCount.toString() + " " +
                                stringResource(id = R.string.people)
                    )
                }



        }
    }

    /**
     * Wraps a classic TextView so the HTML can be rendered. The factory runs once and sets
     * LinkMovementMethod so links in the text can be tapped. The update block runs again on
     * recomposition and parses the HTML each time. Compact mode separates block elements with
     * single line breaks.
     */
    @Composable
    fun HtmlText(html: String, modifier: Modifier = Modifier) {
        AndroidView(
            factory = { context ->
                TextView(context).apply {
                    movementMethod = LinkMovementMethod.getInstance()
                }
            },
            modifier = modifier,
            update = { textView ->
                textView.text = HtmlCompat.fromHtml(
                    html,
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            }
        )
    }


    /**
     * One label–value row. The key uses grey_60 in the plain style, and the value uses grey_90
     * with the bold weight applied.
     */
    @Composable
    fun StatisticsItem(key: String, value: String) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = getDimen(R.dimen.half_padding)),
            horizontalArrangement = Arrangement.d()
        )
        {
            Text(
                text = key,
                color = colorResource(R.color.grey_60),
                style = MaterialTheme.typography.b().copy(fontFamily = FontFamily.d())
            )

            Text(
                text = value,
                color = colorResource(R.color.grey_90),
                style = MaterialTheme.typography.b().copy(
                    fontWeight = FontWeight.f(),
                    fontFamily = FontFamily.d()
                )
            )
        }

    }

    // Counts above 999 are shown in thousands with a "K" suffix
    @Composable
    private fun getLimitedCount(count: Int?, pluralId: Int): String {
        // The unit stays empty for counts up to 999, so those numbers appear unchanged.
        var countUnit = ""
        var followerCount = 0
        count?.let {
            // Integer division truncates: 1999 gives 1 "K", 12345 gives 12 "K" and 999 stays 999.
            // A null count leaves 0 with no unit.
            followerCount = if (count > 999) {
                countUnit = "K"
                count / 1000
            } else {
                count
            }
        }
        // The shortened number both picks the plural form and fills the first format argument; the
        // unit fills the second.
        return getPluralResource(pluralId, followerCount, followerCount, countUnit)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            channelId = it.getString("channel_id")
        }
        mViewModel = ViewModelProvider(this).get(ChannelAboutPageViewModel::class.java)
        // Set before loading starts so the shimmer view shows until the view model reports a
        // result.
        mViewModel.state.value.setState(ComposableMultiStateView.ViewState.VIEW_STATE_LOADING)

        // With no id, loadChannel is never called and the page goes straight to the error view.
        channelId?.let {
            mViewModel.loadChannel(it)

        } ?: run { mViewModel.state.value.setState(ComposableMultiStateView.ViewState.VIEW_STATE_ERROR) }

    }


    /**
     * The opt-in is needed for rememberNestedScrollInteropConnection used below.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The nested-scroll interop connection lets the inner verticalScroll pass scroll
                // deltas to an enclosing View-based nested-scrolling parent.
                Surface(
                    modifier = Modifier
                        .nestedScroll(rememberNestedScrollInteropConnection())
                        .fillMaxSize()
                ) {
                    // collectAsState turns the view model's state into Compose State, so each new
                    // emission recomposes the page.
                    val uiState = mViewModel.state.collectAsState()
                    ChannelAboutPageComposeView(uiState)
                }
            }
        }
    }

}
