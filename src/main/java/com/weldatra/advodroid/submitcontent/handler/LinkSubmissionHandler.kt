/*
 * Drives a link submission: it builds the content model from a URL, fetches a preview, and enables
 * posting once a URL and a title are both present. prepareContentModel resets the model to LINK
 * and parses the URI. It can then replace the model with one restored from the intent and calls
 * loadLinkPreview whenever a URL ends up set. The preview callbacks fill the model through
 * applyLinkPreview or handle failures. The link dialog is opened from hideKeyboard. Confirming a
 * URL re-runs prepareContentModel with it, and dismissing with no URL closes the activity.
 */
package com.weldatra.advodroid.submitcontent.handler

import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.widget.TextView
import api.ApiError
import api.ApiErrorCallback
import app.analytics.AnalyticsEventTracker
import app.databinding2.SubmitContentBinding
import app.injection.ProgramStatePreferences
import dialogs.LinkDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.weldatra.advodroid.api.model.LinkPreviewResponse
import com.weldatra.advodroid.api.model.feed.Attributes
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.model.UrlLinkModel
import com.weldatra.advodroid.submitcontent.ContentType
import com.weldatra.advodroid.submitcontent.SubmitContentActivity
import com.weldatra.advodroid.util.DateFormatter
import com.weldatra.advodroid.util.ui.UIUtil
import com.weldatra.dig.android.googleplay.R
import java.net.HttpURLConnection
import text.TextUtil
import web.UrlUtil

class LinkSubmissionHandler(val activity: SubmitContentActivity, val binding: SubmitContentBinding?) : BaseSubmissionHandler(
    activity,
    binding
), LinkDialogFragment.Listener {

    // True as soon as any text, link or channel selection has been entered
    override fun isSaveInProgress(): Boolean =
        !((binding?.submissionMediaView?.description?.text.isNullOrBlank() && model.mAddLinkUrl == null &&
                binding?.submissionMediaView?.title?.text.isNullOrBlank()) && model.mSelectedChannelIds.isEmpty())

    /**
     * Resets the model and media view first, then copies the feed's source URL, background image
     * and dated subtitle, so the reset cannot wipe those values.
     */
    override fun onFeedLoaded(feed: Feed?) {
        prepareContentModel(null)
        binding?.submissionMediaView?.reset()
        if (feed != null) {
            model.mAddLinkUrl = UrlUtil.parseUrl(feed.sourceUrl)
            model.backgroundImageUrl = feed.backgroundImageUrl
            model.subtitle = activity.getString(
                    R.string.submission_link_from,
                    DateFormatter.formatIsoString(feed.updatedAt, "d MMM"))
        }
    }

    override fun onStateChanged() {
        // The URL must have parsed, and the title must be non-empty; the description is optional.
        setPostButtonEnabled(model.mAddLinkUrl != null && TextUtil.isNotEmpty(binding?.submissionMediaView?.title?.text))
    }

    /**
     * The order matters: the reset and content type come first, then the URI is parsed, then
     * restored attributes may replace the whole model, and only then are views refreshed and a
     * preview requested. The title hint says required to match onStateChanged, which checks the
     * title field that textWatcher is attached to here.
     */
    override fun prepareContentModel(uri: Uri?, intent: Intent?) {
        configureTextFields()
        model.descriptionHint = activity.getString(R.string.edittext_description_hint)
        model.reset()
        model.setContentType(ContentType.LINK)
        if (uri != null) {
            model.mAddLinkUrl = UrlUtil.parseUrl(uri.toString())
        }
        model.titleHint = activity.getString(R.string.edittext_title_hint_required)
        binding?.submissionMediaView?.title?.addTextChangedListener(textWatcher)

        // If the intent carries Attributes under this key, its submitContentViewModel becomes the
        // model. This discards the reset model and any URL just parsed, and the title and
        // description fields are filled from it.
        val submissionViewModel = intent?.getSerializableExtra(
                "submit_content_attributes") as Attributes?
        submissionViewModel?.let {
            val submitContentViewModel = it.submitContentViewModel
            model = submitContentViewModel
            binding?.submissionMediaView?.title?.setText(it.submitContentViewModel.title)
            binding?.submissionMediaView?.description?.setText(it.submitContentViewModel.description)
        }
        refreshContentViews()
        // The URL may come from the uri argument or from the restored model.
        if (model.mAddLinkUrl != null) {
            loadLinkPreview()
        }
    }

    /**
     * Shows the loading state and posts the URL string with the session and user ids. Every
     * callback checks isFinishing before touching views, so a late response after the activity
     * closes does nothing.
     */
    fun loadLinkPreview() {
        binding?.submissionMediaView?.setLoadingState(true)
        submitContentService.postLinkPreview(
                ProgramStatePreferences.sessionId,
                ProgramStatePreferences.currentUserId,
                model.mAddLinkUrl.toString(),
                { response ->
                    if (!activity.isFinishing) {
                        AnalyticsEventTracker.track("ADV:Submit:LoadLinkPreview:success")
                        binding?.submissionMediaView?.setLoadingState(false)
                        applyLinkPreview(response)
                    }
                },
                object : ApiErrorCallback() {
                    override fun onNetworkError(apiError: ApiError) {
                        if (!activity.isFinishing) {
                            binding?.submissionMediaView?.setLoadingState(false)
                            UIUtil.showOfflineDialog(activity, false)
                            AnalyticsEventTracker.track("ADV:Submit:LoadLinkPreview:failure")
                        }
                    }

                    // A 401 keeps the current model and only shows a toast. Any other error treats
                    // the link as invalid: the model goes back to an empty LINK, the views
                    // refresh, and the post button is re-evaluated (now disabled because no URL is
                    // set). A centered snackbar is then shown.
                    override fun onError(response: ApiError) {
                        if (!activity.isFinishing) {
                            super.onError(response)
                            AnalyticsEventTracker.track("ADV:Submit:LoadLinkPreview:error")
                            binding?.submissionMediaView?.setLoadingState(false)
                            if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                showToast(R.string.error_loading_link)
                            } else {
                                model.reset()
                                model.setContentType(ContentType.LINK)
                                refreshContentViews()
                                onStateChanged()
                                if (binding != null) {
                                    val snackbar = Snackbar.make(binding!!.root, R.string.invalid_link, Snackbar.LENGTH_SHORT)
                                    val view = snackbar.view
                                    view.setBackgroundColor(activity.resources.getColor(R.color.post_submission_failure))

                                    // The lookup is null-safe, so the snackbar still shows if the
                                    // text view id isn't found.
                                    val snackbar_text = view.findViewById<TextView>(R.id.snackbar_text)
                                    snackbar_text?.gravity = Gravity.CENTER_HORIZONTAL
                                    snackbar.show()
                                }
                            }
                        }
                    }

                    override fun onException(apiError: ApiError) {
                        if (!activity.isFinishing) {
                            binding?.submissionMediaView?.setLoadingState(false)
                            showToast(R.string.error_loading_link)
                        }
                    }
                }
        )
    }

    /**
     * The preview's url replaces the current one, and its title and description overwrite whatever
     * the model held. A null preview leaves the model unchanged and only shows an error toast.
     */
    fun applyLinkPreview(preview: LinkPreviewResponse?) {
        if (preview != null) {
            model.mAddLinkUrl = UrlUtil.parseUrl(preview.url)
            model.backgroundImageUrl = preview.imageUrl
            model.title = preview.title
            model.description = preview.description
            refreshContentViews()
            onStateChanged()
        } else {
            showToast(R.string.error_loading_link)
        }
    }

    /**
     * Pre-fills the dialog with the current link text and registers this handler, so confirm and
     * dismiss come back to onLinkConfirmed and onLinkDismissed.
     */
    fun showLinkDialog() {
        LinkDialogFragment.newInstance(model.linkUrlText)
                .setListener(this)
                .show(activity.supportFragmentManager, LinkDialogFragment.TAG)
    }

    /**
     * The parameter shadows the handler's model field. The confirmed URL rebuilds the whole
     * content model and triggers a fresh preview load.
     */
    override fun onLinkConfirmed(model: UrlLinkModel) {
        prepareContentModel(Uri.parse(model.url))
    }

    /**
     * Hiding the keyboard also opens the link dialog. The change event is tracked only when a link
     * was already present.
     */
    override fun hideKeyboard() {
        super.hideKeyboard()
        showLinkDialog()
        if (TextUtil.isNotEmpty(model.linkUrlText)) {
            AnalyticsEventTracker.track("ADV:Submit:AddLink:Change:tap")
        }
    }

    /**
     * A link submission cannot proceed without a URL, so dismissing the dialog with none set
     * closes the screen.
     */
    override fun onLinkDismissed() {
        if (model.mAddLinkUrl == null) {
            activity.finish()
        }
    }

    /**
     * Copies the current field text into the model before the base save runs.
     */
    override fun saveInProgress() {

        model.description = binding?.submissionMediaView?.description?.text.toString()
        model.title = binding?.submissionMediaView?.title?.text.toString()
        super.saveInProgress()
    }

}
