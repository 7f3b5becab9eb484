/*
 * Runs the article form of the submission screen. It sets up the one-line title field and the rich
 * editor, loads an existing feed body for editing, and passes the body to ActivityEditArticle and
 * back through onActivityResult. When it is reopened with saved attributes that hold pairs of
 * image paths, it registers on EventBus, queues an ArticleSubmitJob and rewrites the body as each
 * UploadingContentEvent arrives. The Single in prepareContentModel and onEvent share selectedCount
 * and the model. Image picking checks storage permission in onStorageGranted, then shows
 * MediaSelectionFragment, and results return through onItemsSelected or refreshSelection.
 */
package com.weldatra.advodroid.submitcontent.handler

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.util.Pair
import android.view.inputmethod.EditorInfo
import app.analytics.AnalyticsEventTracker
import analytics.AnalyticsSelectionListener
import app.databinding2.SubmitContentBinding
import app.injection.ProgramStatePreferences
import app.jobs.useraction.ArticleSubmitJob
import app.storage2.SelectionMode
import com.weldatra.advodroid.api.model.feed.Attributes
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.events.UploadingContentEvent
import com.weldatra.advodroid.mediaPicker.MimeType
import com.weldatra.advodroid.mediaPicker.internal.entity.Album
import com.weldatra.advodroid.mediaPicker.internal.entity.Item
import com.weldatra.advodroid.mediaPicker.internal.ui.MediaSelectionFragment
import com.weldatra.advodroid.submitcontent.ActivityEditArticle
import com.weldatra.advodroid.submitcontent.ContentType
import com.weldatra.advodroid.submitcontent.SubmitContentActivity
import com.weldatra.advodroid.util.ConnectivityUtil
import com.weldatra.advodroid.util.DateUtil
import com.weldatra.advodroid.util.EventQueue
import com.weldatra.advodroid.util.AssetFileReader
import com.weldatra.advodroid.util.ui.DialogUtil
import com.weldatra.advodroid.util.ui.UIUtil
import app.ui.login2.ToastHelper
import api.ApiError
import api.ApiErrorCallback
import capture.CaptureStrategy
import engine.ImageEngine as ImageLoaderEngine
import json.JsonUtils
import helpers.TextBlobUtil
import app.media.IntentHandler
import strings.StringUtils
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mediapicker.MediaPicker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.UUID
import com.weldatra.dig.android.googleplay.R

/**
 * The binding is nullable, so every view access below is null-safe and is skipped when no binding
 * is given. As the SelectionProvider, this handler receives the fragment's onItemsSelected
 * callback.
 */
class ArticleSubmissionHandler(
    val activity: SubmitContentActivity,
    private val binding: SubmitContentBinding?
) : BaseSubmissionHandler(activity, binding), MediaSelectionFragment.SelectionProvider {

    /**
     * Set in showMediaPicker and kept here so that onItemsSelected can dismiss the fragment it
     * opened.
     */
    private var mediaSelectionFragment: MediaSelectionFragment? = null
    /**
     * Compared against the size of mSelectedContentPathsWithCndPath. The upload Single adds one
     * for each pair that is already remote, and onEvent adds one for each reported upload.
     */
    private var selectedCount = 0

    /**
     * A non-null uri goes to prepareContentModel, and a null uri shows the picker's error message
     * when a contentPicker exists. ConnectivityUtil.onExternalActivityStart is called before each
     * external activity is launched for a result.
     */
    override fun onPrepareContent() {
        setProcessor(object : IntentHandler {
            override fun onBack() {}

            override fun onUri(uri: Uri?) {
                if (uri != null) {
                    prepareContentModel(uri)
                } else {
                    contentPicker?.let { ToastHelper.show(it.errorMessageId) }
                }
            }

            override fun startIntent(intent: Intent, requestCode: Int) {
                ConnectivityUtil.onExternalActivityStart()
                activity.startActivityForResult(intent, requestCode)
            }
        })
    }

    /**
     * When a feed is given, its body is not loaded at once: loadFeed runs only from the
     * page-loaded listener, once the editor reports its page ready. A feed with no background
     * image turns the image off. Otherwise the subtitle gets the update date formatted as "d MMM",
     * for example "5 Mar".
     */
    override fun onFeedLoaded(feed: Feed?) {
        prepareContentModel(null)
        if (feed != null) {
            richEditorView?.setHint("")
            richEditorView?.setOnPageLoadedListener { loadFeed(feed) }
            binding?.submissionMediaView?.setEditorFocus(false)
            if (StringUtils.isEmpty(feed.backgroundImageUrl)) {
                model.useBackgroundImage = false
            } else {
                model.backgroundImageUrl = feed.backgroundImageUrl
                val date = DateUtil.formatDate(feed.updatedAt, "d MMM")
                model.subtitle = activity.getString(R.string.submission_image_from, date)
            }
        }
    }

    /**
     * Both fields must be non-empty, so a typed title with an empty editor body keeps the post
     * button disabled.
     */
    override fun onStateChanged() {
        val title = binding?.submissionMediaView?.title?.text
        val content = richEditorView?.html
        setPostButtonEnabled(StringUtils.isNotEmpty(content) && StringUtils.isNotEmpty(title))
    }

    /**
     * Rebuilds the article model from an optional file uri and an optional intent carrying saved
     * Attributes. If the Attributes are present, the whole model is replaced by their saved view
     * model, and the title and description are restored from it.
     */
    override fun prepareContentModel(uri: Uri?, intent: Intent?) {
        configureTextFields()
        model.descriptionHint = activity.getString(R.string.edittext_description_hint)
        // Clearing first keeps repeated calls from adding the same paths more than once.
        model.mSelectedContentPaths.clear()
        val exposedFile = AssetFileReader.fileFromUri(uri)
        if (exposedFile != null) {
            model.mSelectedContentPaths.add(exposedFile.path)
        }
        model.titleHint = activity.getString(R.string.edittext_title_hint_required)
        model.setContentType(ContentType.ARTICLE)
        if (intent != null) {
            // If the extra is missing, the cast yields null and the saved-state restore below is
            // skipped.
            val attribute = intent.getSerializableExtra("submit_content_attributes") as Attributes?
            if (attribute != null) {
                model = attribute.submitContentViewModel
                binding?.submissionMediaView?.title?.setText(attribute.submitContentViewModel.title)
                if (!model.mSelectedContentPathsWithCndPath.isNullOrEmpty()) {
                    // Registration happens before the Single starts, so onEvent is in place before
                    // any upload result can be posted.
                    EventBus.getDefault().register(this)
                    activity.showProgress(true)
                    // Upload the images that are not yet remote before submitting the article
                    disposables.add(Single.create { emiter: SingleEmitter<ArrayList<String>> ->
                        for (pathPair in model.mSelectedContentPathsWithCndPath) {
                            // The first item of a pair is the path used in the body and the second
                            // is the local file. With one remote pair and one local pair,
                            // selectedCount becomes 1 and one local path is added to the list.
                            if (!TextBlobUtil.isRemoteUrl(pathPair.first)) {
                                model.mSelectedContentPaths
                                    .add(pathPair.second)
                            } else {
                                selectedCount++
                            }
                        }
                        emiter.onSuccess(model.mSelectedContentPaths)
                    }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { imageUrls ->
                            if (imageUrls.isNotEmpty()) {
                                // imageUrls is the same list object as
                                // model.mSelectedContentPaths. The job receives
                                // model.submissionModel and a fresh random UUID string.
                                mApiJobManagerHandler.jobManager.addJobInBackground(
                                    ArticleSubmitJob(
                                        model.submissionModel,
                                        UUID.randomUUID().toString()
                                    )
                                )
                            } else {
                                // If there is nothing to upload, no event will come, so the
                                // handler unregisters and hides progress here.
                                EventBus.getDefault().unregister(this)
                                activity.showProgress(false)
                            }
                        })
                }

                // The saved description is set only after the editor page has loaded.
                if (!model.mDescriptionText.isNullOrBlank()) {
                    richEditorView?.setOnPageLoadedListener {
                        richEditorView?.setText(attribute.submitContentViewModel.mDescriptionText)
                    }
                }
            }
        }
        // Edit mode shows no hint because the existing body fills the editor.
        richEditorView?.setHint(if (model.isEditMode) "" else activity.getString(R.string.submission_write_your_article))

        // Each edit is stored in the model and re-checks whether posting is allowed.
        richEditorView?.setOnTextChangeListener { text ->
            model.mDescriptionText = text
            onStateChanged()
        }
        binding?.submissionMediaView?.title?.setMaxLines(1)
        binding?.submissionMediaView?.title?.setImeOptions(EditorInfo.IME_ACTION_NEXT)
        binding?.submissionMediaView?.title?.setInputType(InputType.TYPE_CLASS_TEXT)
        binding?.submissionMediaView?.title?.addTextChangedListener(textWatcher)
        // Title input is capped at 150 characters; longer pasted text is cut by the filter.
        binding?.submissionMediaView?.title?.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(150)))

        // A click and gaining focus both open the full editor; openEditor does its own gating.
        richEditorView?.setOnClickListener { openEditor() }
        richEditorView?.setFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                openEditor()
            }
        }
        refreshContentViews()
    }

    /**
     * The body stored on the feed is shown at once, and loadFeed(id) then replaces it with the
     * fetched copy.
     */
    private fun loadFeed(feed: Feed) {
        if (StringUtils.isNotEmpty(feed.attributes.body)) {

            richEditorView?.setText(feed.attributes.body)
        }
        loadFeed(feed.id)
    }

    private fun loadFeed(feedId: String) {
        // The dialog cannot be cancelled, so the user waits until the fetch succeeds or fails.
        val dialog = ProgressDialog(activity)
        dialog.setCancelable(false)
        dialog.setMessage(activity.resources.getString(R.string.awaiting_awesomeness))
        dialog.show()
        submitContentService.getFeedItem(activity, feedId, { feedData ->
            var text = feedData.attributes.body
            if (StringUtils.isNotEmpty(text)) {
                // Apostrophes become &#39; before the text reaches the editor, for example "don't"
                // becomes "don&#39;t".
                text = text?.replace("'", "&#39;")
            }
            richEditorView?.setText(text)
            dialog.cancel()
        }, object : ApiErrorCallback() {
            // A general error closes the dialog and leaves an error hint in the editor in place of
            // the body.
            override fun onError(error: ApiError) {
                super.onError(error)
                dialog.dismiss()
                richEditorView?.setHint(activity.getString(R.string.article_edit_error))

            }

            override fun onNetworkError(e: ApiError) {
                super.onNetworkError(e)
                // A retry calls loadFeed again, which opens a new progress dialog.
                DialogUtil.showRetryDialog(activity) { loadFeed(feedId) }
            }

            override fun onServerError(e: ApiError) {
                super.onServerError(e)
                DialogUtil.showErrorDialog(activity, true)
            }
        })
    }

    /**
     * Configures a picker session for images only: one selectable item, one column, no capture, no
     * crop, preview on and original allowed.
     */
    private fun openMatisse(selectionMode: SelectionMode) {
        MediaPicker.from(activity)
            .createSession(MimeType.ofImage(), false)
            .countable(false)
            .allowCapture(false)
            .captureStrategy(
                CaptureStrategy(
                    true,
                    "com.zhihu.matisse.sample.fileprovider", "test"
                )
            )
            .maxSelectable(1)
            .spanCount(1)
            .thumbnailScale(0.85f)
            .imageEngine(ImageLoaderEngine())
            .showSingleMediaType(false)
            .originalEnable(true)
            .autoHideToolbarOnSingleTap(true)
            .showPreview(true)
            .enableCrop(false)
            .analyticsListener(AnalyticsSelectionListener())
    }

    /**
     * Returns early when EventQueue.shouldProcess refuses the shortDelayEvent. Editing an existing
     * article offline shows the offline dialog and an error hint. Otherwise the model goes as JSON
     * and the current HTML as a string to ActivityEditArticle under request code 3452, which
     * onActivityResult handles.
     */
    private fun openEditor() {
        if (!EventQueue.getInstance().shouldProcess(EventQueue.shortDelayEvent)) {
            return
        }
        if (model.isEditMode && !ConnectivityUtil.isNetworkAvailable(activity, false, false)) {
            richEditorView?.setHint(activity.getString(R.string.article_edit_error))
            UIUtil.showOfflineDialog(activity, false)
            return
        }
        val intent = Intent(activity, ActivityEditArticle::class.java)
        intent.putExtra("extra_submission_model", JsonUtils.toJson(model))
        intent.putExtra("extra_html", richEditorView?.html)
        activity.startActivityForResult(intent, 3452)
    }

    override fun onItemsSelected(list: List<Item>) {
        // Without camera permission, the method requests it and returns, leaving the picker
        // fragment open.
        if (!BaseSubmissionHandler.hasCameraPermission(activity)) {
            requestCameraPermission()
            return
        }
        mediaSelectionFragment?.dismiss()
        if (list != null) {
            // The list is restored into activityHelper with 1, then the camera pick starts.
            activityHelper.restoreItems(list as ArrayList<Item>, 1)
        }
        contentPicker?.pickPhotoFromCamera()
    }

    /**
     * Syncs the model with activityHelper's selection and clears the subtitle either way. An empty
     * selection deletes the files at the old paths before clearing them, while a non-empty one
     * replaces both the paths and the media items.
     */
    private fun refreshSelection() {
        model.subtitle = ""
        if (activityHelper.isEmpty()) {
            model.mSelectedContentPaths.let { AssetFileReader.deleteFiles(it) }
            model.mSelectedContentPaths.clear()
        } else {
            model.mSelectedContentPaths.clear()
            model.mSelectedContentPaths.addAll(activityHelper.selectedPaths())
            model.selectedMediaItems.clear()
            model.selectedMediaItems.addAll(activityHelper.asItemList())
        }
        refreshContentViews()
    }

    private fun showMediaPicker() {
        val program = cacheManager.getProgramById(ProgramStatePreferences.getCurrentProgramId())
        // Image effects are on only when the current program is found, has imageEffectsEnabled
        // set, and the model's type is IMAGE or MULTIIMAGE.
        activityHelper.setImageEffectsEnabled(program != null && program.imageEffectsEnabled &&
            (model.getContentType() === ContentType.IMAGE ||
            model.getContentType() === ContentType.MULTIIMAGE)
        )
        activityHelper.setSelectionEnabled(true)
        val args: Bundle = activityHelper.selectionArgs()
        // The fragment opens on the all-media album, labelled "All" with count 1.
        args.putParcelable("extra_album", Album(Album.ALBUM_ID_ALL, null, "All", 1L))

        mediaSelectionFragment = MediaSelectionFragment.newInstance(args)
            .withSelectionProvider(this)
        mediaSelectionFragment?.let {
            activity.supportFragmentManager
                .beginTransaction()
                .add(it, null)
                .commit()
        }
    }

    /**
     * On success, the first pair whose second equals event.localPath is found. Every occurrence of
     * its first item in the description is replaced by cdnPath, or by an empty string when cdnPath
     * is null. The pair is then swapped in place for (cdnPath, localPath), so the list keeps its
     * size and order, and the pair now reads as remote.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UploadingContentEvent) {
        if (event.isSuccess) {
            var i = 0
            while (i < model.mSelectedContentPathsWithCndPath.size) {
                val pair = model.mSelectedContentPathsWithCndPath.get(i)
                if (pair.second == event.localPath) {
                    // Swap the local path in the article body for the uploaded one
                    richEditorView?.setText(
                        model.mDescriptionText.replace(
                            pair.first, event.cdnPath ?: ""
                        )
                    )
                    // Pair equality is by value, so indexOf finds the first equal pair, which is
                    // the pair at i or an earlier duplicate.
                    val index = model.mSelectedContentPathsWithCndPath.indexOf(pair)
                    model.mSelectedContentPathsWithCndPath.removeAt(i)
                    model.mSelectedContentPathsWithCndPath
                        .add(index, Pair.create(event.cdnPath, event.localPath))
                    break
                }
                i++
            }
        }
        // The count goes up for every reported upload, successful or not, and already remote
        // pairs are counted when the uploads are queued. Once it reaches the list size, the
        // handler unregisters and the progress indicator is hidden.
        selectedCount++
        if (model.mSelectedContentPathsWithCndPath.size ==
            selectedCount
        ) {
            EventBus.getDefault().unregister(this)
            activity.showProgress(false)
        }
    }

    /**
     * Without storage permission, the method asks for it with a callback that calls this method
     * again, and returns. Only after permission is granted are the picker session and the
     * selection fragment opened.
     */
    override fun onStorageGranted() {
        UIUtil.hideKeyboardFromActivity(activity)
        if (!hasStoragePermission()) {
            BaseSubmissionHandler.requestStoragePermission(activity, ContentType.IMAGE) { onStorageGranted() }
            return
        }
        openMatisse(SelectionMode.SINGLE)
        showMediaPicker()
    }

    /**
     * Besides hiding the keyboard, this sets single selection, logs the add-image tap and goes to
     * the permission-checked image picker.
     */
    override fun hideKeyboard() {
        super.hideKeyboard()
        submitType = SelectionMode.SINGLE
        AnalyticsEventTracker.track("ADV:Submit:AddArticle:AddImage:tap")
        onStorageGranted()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 23 applies the picker selection only when the result is OK and
        // extra_result_apply is true; then the model is refreshed from the helper.
        if (requestCode == 23) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra(
                    "extra_result_apply",
                    false
                )
            ) {
                MediaPicker.applySelection(
                    activityHelper, data
                )
                refreshSelection()
            }
        } else if (requestCode == 8763 && resultCode == 8761) {
            onStorageGranted()
        } else if (requestCode == 8762 && resultCode == 0) {
            onStorageGranted()
        } else if (requestCode == 3452 && resultCode == Activity.RESULT_OK) {
            richEditorView?.setText(data?.getStringExtra("extra_html"))
            if (data != null) {
                // Each entry is split at its first comma into a (body path, local path) pair, so
                // "a,b,c" becomes ("a", "b,c"). An entry without a comma becomes ("", "") because
                // both defaults are empty.
                data.getStringArrayListExtra("extra_submission_pathes")
                    ?.forEach {
                        model.mSelectedContentPathsWithCndPath.add(
                            Pair.create(
                                it.substringBefore(",", ""), it.substringAfter(",", "")
                            )
                        )
                    }
            }
            richEditorView?.setText(data?.getStringExtra("extra_html"))
        } else if (requestCode == 8761 && resultCode == 0) {
            onStorageGranted()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Any one non-empty part counts as work in progress, so a selected channel alone is enough.
     */
    override fun isSaveInProgress(): Boolean {
        return !richEditorView?.html.isNullOrBlank() ||
            !binding?.submissionMediaView?.title?.text.isNullOrBlank() ||
            model.mSelectedContentPaths.isNotEmpty() ||
            model.mSelectedChannelIds.isNotEmpty()
    }



    /**
     * The current editor HTML is copied into the model first, so the base save stores the latest
     * body.
     */
    override fun saveInProgress() {
        model.mDescriptionText = richEditorView?.html
        super.saveInProgress()
    }



}
