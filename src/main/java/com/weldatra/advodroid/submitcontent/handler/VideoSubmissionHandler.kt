/*
 * Runs the video part of the content-submission screen on top of BaseSubmissionHandler, filling a
 * shared model that later becomes an upload job. A video reaches prepareContentModel from the
 * bottom-sheet picker, from an external intent's returned Uri, or from attributes carried in an
 * intent. That method resets the model, records the file path and decides whether posting is
 * allowed. The picker is built once, when storage access is first confirmed, and reused
 * afterwards.
 */
package com.weldatra.advodroid.submitcontent.handler

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import app.ui.login2.ToastHelper
import app.analytics.AnalyticsEventTracker
import app.databinding2.SubmitContentBinding
import app.glide.ImageLoader
import app.jobs.useraction.UploadVideoJob
import media.ContentPicker
import app.media.IntentHandler
import com.weldatra.advodroid.api.model.feed.Attributes
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.submitcontent.ContentType
import com.weldatra.advodroid.submitcontent.SubmitContentActivity
import com.weldatra.advodroid.util.AssetFileReader
import com.weldatra.advodroid.util.ConnectivityUtil
import com.weldatra.advodroid.util.DateFormatter
import com.weldatra.advodroid.util.EventQueue
import com.weldatra.advodroid.util.ui.UIUtil
import com.weldatra.dig.android.googleplay.R
import java.util.UUID

/**
 * Responsible for handling content submission modals related to VIDEO
 */
class VideoSubmissionHandler(
    val activity: SubmitContentActivity,
    private val binding: SubmitContentBinding?
) : BaseSubmissionHandler(
    activity,
    binding,
) {
    private var picker: ContentPicker? = null

    override fun onPrepareContent() {
        // A returned Uri feeds prepareContentModel; a null Uri shows the error string of
        // contentPicker, when one exists.
        setProcessor(object : IntentHandler {
            override fun onUri(uri: Uri?) {
                uri?.let {
                    prepareContentModel(it)
                } ?: run {
                    contentPicker?.let { ToastHelper.show(it.errorMessageId) }
                }
            }

            override fun startIntent(intent: Intent, requestCode: Int) {
                // Notifies ConnectivityUtil before leaving for another activity, then launches it
                // for a result so the outcome comes back through onActivityResult.
                ConnectivityUtil.onExternalActivityStart()
                activity.startActivityForResult(intent, requestCode)
            }

            override fun onBack() {
            }
        })
    }

    override fun finishSubmission() {

        // With no selected file nothing is uploaded, yet the activity still finishes below; the
        // job runs in the background under a fresh random identifier.
        if (model.mSelectedContentPaths.isNotEmpty()) {
            mApiJobManagerHandler
                .jobManager
                .addJobInBackground(
                    UploadVideoJob(
                        model.submissionModel,
                        null,
                        UUID.randomUUID().toString(),
                        false
                    )
                )
        }

        activity.finish()
    }

    override fun onFeedLoaded(feed: Feed?) {
        // Clears the model and media view first so feed values land on an empty state; a null feed
        // leaves it empty.
        prepareContentModel(null)
        binding?.submissionMediaView?.reset()

        feed?.let {
            model.backgroundImageUrl = it.backgroundImageUrl

            model.subtitle = activity.getString(
                R.string.submission_video_from,
                DateFormatter.formatIsoString(it.updatedAt, "d MMM")
            )
        }
    }

    override fun onStateChanged() {
        // In URL mode posting needs a background image; otherwise it needs at least one selected
        // file. prepareContentModel repeats this rule at its end.
        val postEnabled = if (model.isUrlMode) {
            model.backgroundImageUrl != null
        }
        else {
            model.mSelectedContentPaths.isNotEmpty()
        }

        setPostButtonEnabled(postEnabled)
    }

    override fun prepareContentModel(
        fileUri: Uri?,
        extras: Intent?
    ) {
        configureTextFields()
        model.descriptionHint = activity.getString(R.string.edittext_description_hint)
        model.titleHint = activity.getString(R.string.edittext_title_hint)

        // Clearing before adding the path stops an earlier selection from lingering, so this step
        // leaves at most one file in the model.
        model.clear()

        val file = AssetFileReader.fileFromUri(fileUri)
        // A null Uri or a missing file adds nothing, which leaves posting disabled outside URL
        // mode.
        if (file?.exists() == true) {
            model.mSelectedContentPaths.add(file.path)
        }

        model.setContentType(ContentType.VIDEO)
        // When the intent carries attributes, their view model replaces the current one and its
        // title and description are written into the form fields.
        val attr = extras?.getSerializableExtra("submit_content_attributes") as Attributes?
        attr?.let {
            model = it.submitContentViewModel
            binding?.submissionMediaView?.title?.setText(
                    attr.submitContentViewModel.title
            )
            binding?.submissionMediaView?.description?.setText(
                    attr.submitContentViewModel.description
            )
            model.backgroundImageUrl = it.backgroundImageUrl
        }

        refreshContentViews()

        val postEnabled = if (model.isUrlMode) {
            model.backgroundImageUrl != null
        }
        else {
            model.mSelectedContentPaths.isNotEmpty()
        }

        setPostButtonEnabled(postEnabled)
    }

    override fun onStorageGranted() {
        super.onStorageGranted()

        UIUtil.hideKeyboardFromActivity(activity)

        // Without permission it asks again and re-enters this method from the grant callback,
        // returning so the picker is not shown yet.
        if (!hasStoragePermission()) {
            requestStoragePermission(activity, ContentType.VIDEO) { this.onStorageGranted() }
            return
        }

        if (picker == null) {
            val handler = this
            // The sheet allows up to 100 videos in five columns, with multi-select and a camera
            // tile, and is attached to the binding's bottom sheet.
            picker = ContentPicker.Builder(activity, ContentType.VIDEO)
                .setMaxItems(100)
                .setMultiSelect(true)
                .setShowCamera(true)
                .setIcon(R.drawable.video_selector)
                .setFolderIcon(R.drawable.folder_small)
                .setItemBackground(R.color.content_picker_item_bg)
                .setTextSpacing(R.dimen.bottomsheet_grid_text_spacing)
                .setPadding(
                    R.dimen.bottomsheet_grid_text_spacing,
                    R.dimen.bottomsheet_grid_text_spacing,
                    R.dimen.bottomsheet_grid_text_spacing,
                    R.dimen.bottomsheet_grid_text_spacing
                )
                .setOnPhotoSelected { view, imageUri, _ ->
                    loadThumbnail(handler, view, imageUri)
                }
                .setOnTileSelected(onTileSelected(handler))
                .setTitle(
                    activity.resources
                        .getString(R.string.select_video_to_upload)
                )
                .attachTo(binding?.bottomSheet)
                .setColumns(5)
        }
        picker?.show()
    }

    override fun hideKeyboard() {
        super.hideKeyboard()
        // Reopens the video picker
        onStorageGranted()

        if (model.mSelectedContentPaths.isNotEmpty()) {
            AnalyticsEventTracker.track("ADV:Submit:AddVideo:Change:tap")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // These request/result pairs reopen the picker
        if (requestCode == 8767 &&
            resultCode == 8765 ||
            (requestCode == 8765 ||
            requestCode == 8766) &&
            resultCode == Activity.RESULT_CANCELED
        ) {
            onStorageGranted()
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun isSaveInProgress(): Boolean {
        // True when either text field holds non-blank text or any file or channel is selected;
        // with a null binding the text checks count as blank.
        return !binding?.submissionMediaView?.description?.text.isNullOrBlank() ||
            !binding?.submissionMediaView?.title?.text.isNullOrBlank() ||
            model.mSelectedContentPaths.isNotEmpty() ||
            model.mSelectedChannelIds.isNotEmpty()
    }

    override fun saveInProgress() {
        model.description = binding?.submissionMediaView?.description?.text.toString()
        model.title = binding?.submissionMediaView?.title?.text.toString()
        super.saveInProgress()
    }

    companion object {
        /**
         * Lives in the companion, so the builder lambdas pass the handler in explicitly; a null
         * view is skipped.
         */
        private fun loadThumbnail(
            handler: VideoSubmissionHandler,
            view: ImageView?,
            imageUri: Uri
        ) {
            view?.let {
                ImageLoader.load(handler.activity, imageUri.toString()).into(it)
            }
        }

        /**
         * Tiles are checked in order: camera, library, then a handler tile that receives the
         * tile's value. The camera is used only once camera permission is held, and otherwise
         * permission is requested.
         */
        private fun onTileSelected(
            handler: VideoSubmissionHandler
        ): (ContentPicker.PickerTile) -> Unit = { selectedTile ->
            handler.mEventQueue.shouldProcess(EventQueue.shortDelayEvent)
            handler.binding?.bottomSheet?.dismissSheet()

            if (selectedTile.isCamera) {
                if (!hasCameraPermission(handler.activity)) {
                    handler.requestCameraPermission()
                } else {
                    handler.contentPicker?.pickVideoFromCamera()
                }
            } else if (selectedTile.isLibrary) {
                handler.contentPicker?.pickVideoFromLibrary()
            } else if (selectedTile.isHandler) {
                handler.contentPicker?.handler?.onSelected(selectedTile.value())
            } else {
                handler.binding?.bottomSheet?.dismissSheet()
            }
        }
    }
}
