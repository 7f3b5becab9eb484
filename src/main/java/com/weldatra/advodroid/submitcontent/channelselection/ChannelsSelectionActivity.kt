/*
 * Lets the user pick publish channels for a submission and returns the choice to the caller.
 * onCreate reads the starting selection and content type from the intent and seeds the ViewModel
 * with them. It then renders a Compose layout that observes the ViewModel's uiState. Taps toggle
 * channels through the ViewModel, and search text is debounced before it reaches the ViewModel.
 * Done returns the ViewModel's model under ARGS_KEY, while Back returns RESULT_OK with no data.
 */
package com.weldatra.advodroid.submitcontent.channelselection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import base.AuthorizationContext
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModelProvider
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.submitcontent.ContentType as SubmitContentType
import selection.ChannelItem
import channelselection.ui.ChannelSelectionLayout
import com.weldatra.advodroid.util.EventQueue
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ChannelsSelectionActivity : AuthorizationContext() {

    private lateinit var mViewModel: ChannelSelectionViewModel
    private val handler = Handler()
    private lateinit var mContentType: SubmitContentType

    @Inject
    lateinit var mCacheManager: CacheManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this)[ChannelSelectionViewModel::class.java]
        val submissionPublishChannelsModel = intent.getParcelableExtra<SubmissionPublishChannelsModel>(ARGS_KEY)
        // The cast is to a non-null type, so a launch without CONTENT_TYPE throws here.
        mContentType = intent.getSerializableExtra(CONTENT_TYPE) as SubmitContentType
        // Without an ARGS_KEY model, initialize is skipped.
        submissionPublishChannelsModel?.let { data ->
            mViewModel.initialize(data, mContentType)
        }

        setContent {
            val uiState = mViewModel.uiState.collectAsState()
            val scrollState = rememberLazyListState()
            ChannelSelectionLayout(
                scrollState = scrollState,
                uiState = uiState,
                isTopic = mCacheManager.featureFlagCacheManager.isChannelsToTopicsEnabled(),
                onBackPressed = { onBackPressed() },
                onDoneClicked = { setResultAndFinish() },
                onItemClicked = { item: ChannelItem, _: Int ->
                    val clickGuard = EventQueue
                    if (clickGuard.getInstance().shouldProcess(clickGuard.shortDelayEvent)) {
                        // Only an explicit false counts as a rejected toggle and shows the
                        // excluded toast. The whole tap is ignored if the click guard drops it as
                        // too soon after the previous one.
                        if (mViewModel.onChannelToggled(item, !item.isSelected) == false) {
                            mViewModel.showExcludedToast()
                        }
                    }
                    item.isSelected
                },
                onSearchInput = { newText -> debounceSearch(newText) }
            )
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The callback is switched off while onBackPressed runs, because its super call
                // goes back through the dispatcher. Left enabled, it would be invoked again and
                // recurse.
                isEnabled = false
                onBackPressed()
                isEnabled = true
            }
        })
    }

    private fun debounceSearch(newText: String) {
        // A null token clears every pending search. Typing "a", "ab" and "abc" within 300 ms of
        // each other runs only searchChannels("abc"), 300 ms after the last keystroke.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            mViewModel.searchChannels(newText)
        }, NEW_TEXT_DELAY.toLong())
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    private fun setResultAndFinish() {
        val intent = Intent()
        setResult(Activity.RESULT_OK, intent.putExtra(ARGS_KEY, mViewModel.mSubmissionPublishChannelsModel))
        finish()
    }

    companion object {
        const val ARGS_KEY = "args"
        const val CONTENT_TYPE = "content_type"
        private const val NEW_TEXT_DELAY = 300
    }
}
