/*
 * Runs the image branch of content submission: it picks one image or up to ten, brings back a
 * saved draft, turns content URIs into picker items and, on finish, queues a background upload
 * job. The picker flow runs in order: onStorageGranted checks storage permission, openMediaPicker
 * sets up a picker session and showMediaSelectionFragment shows the album fragment. On return,
 * onActivityResult applies the result and refreshSelection copies it into the model. The model,
 * activityHelper, submitType and disposables come from the base handler and are shared by every
 * step here. Each change ends with refreshContentViews and onStateChanged, so the views and the
 * post button follow the model.
 */
package com.weldatra.advodroid.submitcontent.handler

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.ui.login2.ToastHelper
import app.analytics.AnalyticsEventTracker
import analytics.AnalyticsSelectionListener
import app.databinding2.SubmitContentBinding
import app.injection.ProgramStatePreferences
import app.jobs.useraction.ImageSubmitJob
import app.media.IntentHandler
import app.stickers.StickersHandler
import app.storage2.SelectionMode
import com.weldatra.advodroid.api.model.feed.Attributes
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.mediaPicker.MimeType
import com.weldatra.advodroid.mediaPicker.internal.entity.Album
import com.weldatra.advodroid.mediaPicker.internal.entity.Item
import com.weldatra.advodroid.mediaPicker.internal.ui.MediaSelectionFragment
import com.weldatra.advodroid.model.Program
import com.weldatra.advodroid.submitcontent.ContentType
import com.weldatra.advodroid.submitcontent.SubmitContentActivity
import com.weldatra.advodroid.util.AssetFileReader
import com.weldatra.advodroid.util.ConnectivityUtil
import com.weldatra.advodroid.util.DateUtil
import com.weldatra.advodroid.util.ui.UIUtil
import com.weldatra.dig.android.googleplay.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mediapicker.MediaPicker
import java.io.File
import java.util.UUID
import capture.CaptureStrategy
import engine.ImageEngine

/**
 * Also acts as the selection provider for the album fragment it creates, so that fragment reports
 * picks back through onItemsSelected.
 */
class ImageSubmissionHandler(
    val activity: SubmitContentActivity,
    private val binding: SubmitContentBinding?
) : BaseSubmissionHandler(activity, binding), MediaSelectionFragment.SelectionProvider {

    /**
     * Set each time the album fragment is shown, and read by onItemsSelected to dismiss it; it is
     * null until the fragment is first shown.
     */
    private var mediaSelectionFragment: MediaSelectionFragment? = null

    /**
     * Routes a returned URI by content type: in multi-image mode the URI becomes one more picker
     * item and the fragment opens, otherwise the model is rebuilt around that one image; a null
     * URI shows the picker's error toast if a picker exists.
     */
    override fun onPrepareContent() = setProcessor(object :
        IntentHandler {
        override fun onUri(uri: Uri?) {
            uri?.let {
                if (model.contentType == ContentType.MULTIIMAGE) {
                    loadItemsFromUris(listOf(it), true)
                } else {
                    prepareContentModel(it)
                }
            } ?: contentPicker?.apply {
                ToastHelper.showToast(errorMessageId)
            }
        }

        override fun startIntent(intent: Intent, requestCode: Int) {
            ConnectivityUtil.checkNetwork()
            activity.startActivityForResult(intent, requestCode)
        }

        override fun onBack() {}
    })

    /**
     * Queues the upload only when at least one path is selected, giving the job a fresh random
     * UUID string; the activity closes in every case, so an empty selection simply leaves without
     * submitting.
     */
    override fun finishSubmission() {
        model.mSelectedContentPaths?.let {
            if (it.isNotEmpty()) {
                mApiJobManagerHandler.jobManager
                    .addJobInBackground(
                        ImageSubmitJob(
                            model.submissionModelWithStickers,
                            UUID.randomUUID().toString(),
                            false
                        )
                    )
            }
        }
        activity.finish()
    }

    /**
     * Resets the model with no URI, so no path is added, and then takes the feed's background
     * image; with "d MMM" an update on 5 March gives a subtitle built around "5 Mar".
     */
    override fun onFeedLoaded(feed: Feed?) {
        prepareContentModel(null)
        binding?.submissionMediaView?.reset()
        if (feed != null) {
            model.backgroundImageUrl = feed.backgroundImageUrl
            model.subtitle = activity.getString(
                R.string.submission_image_from,
                DateUtil.formatDate(feed.updatedAt, "d MMM")
            )
        }
    }

    /**
     * Counts as a draft worth saving if any one of these holds: the description has non-blank
     * text, a path is selected or a channel is chosen; a null binding makes the text check false.
     */
    override fun isSaveInProgress() =
        binding?.submissionMediaView?.description?.text?.isNotBlank() == true ||
                model.mSelectedContentPaths.isNotEmpty() ||
                model.mSelectedChannelIds.isNotEmpty()

    /**
     * Copies the text fields into the model before the base save runs, so the saved state holds
     * what the user typed.
     */
    override fun saveInProgress() {
        model.description = binding?.submissionMediaView?.description?.text.toString()
        model.title = binding?.submissionMediaView?.title?.text.toString()
        super.saveInProgress()
    }

    /**
     * The post button needs a background URL when the background image is used, and otherwise at
     * least one selected path; for example IMAGE with the background off and one path is enabled,
     * and any other content type stays disabled.
     */
    override fun onStateChanged() =
        setPostButtonEnabled(
            when (model.contentType) {
                ContentType.IMAGE -> if (model.useBackgroundImage) model.backgroundImageUrl != null else model.mSelectedContentPaths.size > 0
                ContentType.MULTIIMAGE -> {
                    if (model.useBackgroundImage) {
                        model.backgroundImageUrl != null
                    } else {
                        model?.mSelectedContentPaths != null && model.mSelectedContentPaths!!.isNotEmpty()
                    }
                }
                else -> false
            }
        )

    /**
     * Sets the hints, clears the model and then adds the URI's file path if it resolves, so a null
     * or unreadable URI leaves an empty IMAGE model. A new URI also drops any earlier picker
     * selection.
     */
    override fun prepareContentModel(uri: Uri?, data: Intent?) {
        configureTextFields()
        model.descriptionHint =
            activity.getString(R.string.edittext_description_hint)
        model.titleHint = activity.getString(R.string.edittext_title_hint)
        model.clear()
        AssetFileReader.fileFromUri(uri)?.let {
            model.mSelectedContentPaths.add(it.path)
        }
        model.contentType = ContentType.IMAGE
        if (uri != null && !activityHelper.isEmpty) {
            activityHelper.setSelection(null)
        }

        if (data != null) {

            val attribs: Attributes? =
                data.getSerializableExtra("submit_content_attributes") as Attributes?
            if (attribs != null) {
                // Saved attributes replace the whole model, so everything set above is overwritten
                // by the draft.
                model = attribs.submitContentViewModel
                binding?.submissionMediaView?.title?.setText(
                    attribs.submitContentViewModel.title
                )
                binding?.submissionMediaView?.description?.setText(
                    attribs.submitContentViewModel.description
                )
                val selectedImagesPaths = attribs.submitContentViewModel?.selectionStates
                selectedImagesPaths?.let {
                    // Keeps only saved states whose path is non-blank, whose file still exists and
                    // whose item is present. Without subscribeOn, the Single runs at once on the
                    // calling thread.
                    if (it.isNotEmpty()) disposables.add(
                        Single.create<List<Item>> { emitter ->
                            val validSelectedImages = selectedImagesPaths.filter { selected ->
                                !selected.path.isNullOrBlank() && File(selected.path).exists() && selected.item != null
                            }

                            emitter.onSuccess(validSelectedImages.map { it.item!! })
                        }.subscribe {
                            if (it.isNotEmpty()) {
                                // submitType is set to MULTI first so that openMediaPicker sees no
                                // mode change and does not clear the selection; only then are the
                                // restored items handed to the helper.
                                submitType = SelectionMode.MULTI
                                openMediaPicker(SelectionMode.MULTI)
                                activityHelper.items = it
                            }
                        })
                }
            }
        }
        refreshContentViews()
        onStateChanged()
    }

    private fun clearSelectedPaths() {
        // Deletes the files on disk for the current paths; it runs before the path list is
        // cleared, while the paths are still known.
        AssetFileReader.deleteFiles(model.mSelectedContentPaths)
    }

    /**
     * A change of mode first drops the helper's selection and syncs the model, so single and multi
     * picks never mix; the session then allows 10 items in MULTI mode and 1 in SINGLE mode.
     */
    private fun openMediaPicker(type: SelectionMode) {

        if (submitType != type) {
            activityHelper.setSelection(null)
            submitType = type
            refreshSelection()
        }

        val selectionSpec =
            MediaPicker.from(activity)
                .createSession(
                    MimeType.ofImage(),
                    false
                )
        with(selectionSpec) {
            multiSelect(type == SelectionMode.MULTI)
            countable(false)
            captureStrategy(
                CaptureStrategy(
                    true,
                    "com.zhihu.matisse.sample.fileprovider",
                    "test"
                )
            )
            maxSelectable(if (type == SelectionMode.MULTI) 10 else 1)
            spanCount(1)
            thumbnailScale(0.85f)
            imageEngine(ImageEngine())
            restoreState(false)
            showPreview(true)
            allowCapture(true)
            enableCamera(true)
            // Limits the picker to images only when the picker content type is IMAGE or
            // MULTIIMAGE.
            imagesOnly(model.pickerContentType == ContentType.IMAGE || model.pickerContentType == ContentType.MULTIIMAGE)
            analyticsListener(AnalyticsSelectionListener())
            stickers(StickersHandler(submitContentService, appDatabase))
        }
    }

    /**
     * Syncs the model from the helper: more than one selected item sets the plural subtitle, and
     * the content type follows submitType unless it is ARTICLE.
     */
    private fun refreshSelection() {

        if (activityHelper.selectedCount() > 1) {
            model.subtitle = activity.getString(R.string.multiple_images)
        } else {
            model.subtitle = ""
        }
        if (model.contentType != ContentType.ARTICLE)
            model.contentType =
                if (submitType == SelectionMode.MULTI) ContentType.MULTIIMAGE else ContentType.IMAGE

        // With an empty selection the files are deleted and then the paths are cleared; otherwise
        // paths and selection states are both replaced with the helper's current ones.
        if (activityHelper.isEmpty) {
            clearSelectedPaths()
            model.mSelectedContentPaths.clear()
        } else {
            model.mSelectedContentPaths.clear()
            model.mSelectedContentPaths.addAll(activityHelper.selectedPaths())
            model.selectionStates.clear()
            model.selectionStates.addAll(activityHelper.selectionStates())
        }

        refreshContentViews()
        onStateChanged()
    }

    private fun showMediaSelectionFragment() {
        val program: Program? = cacheManager.getProgramById(ProgramStatePreferences.currentProgramId)
        // Image effects are on only when the current program is cached, has effects enabled and
        // the content is a single or multi image.
        activityHelper.setImageEffectsEnabled(
            program != null && program.imageEffectsEnabled
                    && (model.contentType == ContentType.IMAGE || model.contentType == ContentType.MULTIIMAGE)
        )
        val args = activityHelper.selectionArgs()
            .apply {
                // Opens the fragment on the all-media album.
                putParcelable("extra_album", Album(Album.ALBUM_ID_ALL, null, "All", 1.toLong()))
            }
        mediaSelectionFragment =
            MediaSelectionFragment.newInstance(args)
                .withSelectionProvider(this)
        mediaSelectionFragment?.apply {

            with(this@ImageSubmissionHandler.activity.supportFragmentManager.beginTransaction()) {
                add(this@apply, null)
                commit()
            }
        }
    }

    private fun openMultiAlbumPicker() {
        openMediaPicker(SelectionMode.MULTI)
        showMediaSelectionFragment()
        AnalyticsEventTracker.track("ADV:Submit:AddPhoto:SelectAlbum:tap")
    }

    /**
     * The cursor is read on the IO scheduler and handled on the main thread, where each row
     * becomes an item added to the helper.
     */
    fun loadItemsFromUris(contentUris: List<Uri>, showFragmentOnCompletion: Boolean) {
        // retry(3) caps the re-subscriptions; once they are used up, the error reaches the error
        // callback, which shows the toast and still opens the fragment when requested.
        disposables.add(
            loadMediaCursor(activity, contentUris)
                .subscribeOn(Schedulers.io())
                .retry(3)
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe({ data ->
                    do {
                        val item = Item(
                            data.getLong(data.getColumnIndex("_id")),
                            data.getString(data.getColumnIndex("mime_type")),
                            data.getLong(data.getColumnIndex("_size")),
                            0
                        )
                        activityHelper.addItem(item)
                    } while (data.moveToNext())
                    data.close()
                    if (showFragmentOnCompletion) {
                        showMediaSelectionFragment()
                    }
                },
                    { _ ->
                        ToastHelper.showToast(R.string.error_loading_image)
                        if (showFragmentOnCompletion) {
                            showMediaSelectionFragment()
                        }
                    })
        )
    }

    /**
     * Without camera permission it only asks for it and returns, which leaves the fragment open
     * and the picked items unapplied; with permission it applies them and opens the camera in
     * multi-image mode.
     */
    override fun onItemsSelected(data: List<Item>) {
        if (!hasCameraPermission(activity)) {
            requestCameraPermission()
            return
        }
        mediaSelectionFragment?.dismiss()
        data?.let {
            // The list must be an ArrayList at runtime, or this cast throws.
            activityHelper.restoreItems(data as ArrayList<Item>, 1)
        }
        model.pickerContentType = ContentType.MULTIIMAGE
        contentPicker?.configure(model.pickerContentType)
        contentPicker?.pickPhotoFromCamera()
    }

    private fun openSingleImagePicker() {
        openMediaPicker(SelectionMode.SINGLE)
        showMediaSelectionFragment()
    }

    /**
     * Hides the keyboard, and if storage permission is missing asks for it with this same method
     * as the callback; after that it opens the multi or single picker according to submitType.
     */
    override fun onStorageGranted() {
        UIUtil.hideKeyboardFromActivity(activity)
        if (!hasStoragePermission()) {
            requestStoragePermission(activity, ContentType.IMAGE) {
                this.onStorageGranted()
            }
            return
        }
        if (submitType == SelectionMode.MULTI)
            openMultiAlbumPicker()
        else
            openSingleImagePicker()
    }

    override fun hideKeyboard() {
        super.hideKeyboard()
        // Forces multi-image mode before going through the permission check and opening the
        // picker.
        submitType = SelectionMode.MULTI
        onStorageGranted()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A picker result is applied only when it is OK, has data and carries the apply flag set
        // to true; after refreshSelection the picker reopens if the result asks for it.
        if (requestCode == 23) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra(
                    "extra_result_apply",
                    false
                )
            ) {
                MediaPicker.applySelection(activityHelper, data)
                refreshSelection()
                if (data.getBooleanExtra("showMediaPicker", false)) {
                    onStorageGranted()
                }
            }
        } else if (requestCode == 8763 && resultCode == 8761) {
            onStorageGranted()
        } else if (requestCode == 8762 && resultCode == Activity.RESULT_CANCELED) {
            onStorageGranted()
        } else if (requestCode == 8761 && resultCode == Activity.RESULT_CANCELED) {
            onStorageGranted()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
