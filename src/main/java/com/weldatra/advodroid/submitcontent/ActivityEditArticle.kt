/*
 * Hosts a rich-text editor for an article body and returns the edited HTML, plus any uploaded
 * image paths, to the caller as the activity result. On start it loads HTML from the intent once
 * the editor page is ready, and rebuilds the submission model from a JSON extra. Toolbar buttons
 * and the text-selection action mode apply styles, and links go through a pending UrlLinkModel and
 * LinkDialogFragment. Inserting an image starts with a storage-permission check, then the media
 * selection sheet, then the camera through the content picker. After that an ArticleSubmitJob is
 * queued under a fresh submissionId and a progress dialog stays up until the matching
 * UploadingContentEvent inserts the image. While the activity is resumed, a coroutine saves the
 * draft to preferences every five seconds; it is also saved on pause and on instance-state saving.
 */
package com.weldatra.advodroid.submitcontent

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Pair
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import dialogs.LinkDialogFragment
import com.birbit.android.jobqueue.TagConstraint
import com.even.mricheditor.StyleType as a_2
import com.google.android.material.snackbar.Snackbar
import com.weldatra.advodroid.events.KeyboardVisibilityEvent
import com.weldatra.advodroid.events.UploadingContentEvent
import com.weldatra.advodroid.mediaPicker.MimeType
import com.weldatra.advodroid.mediaPicker.internal.entity.Album
import com.weldatra.advodroid.mediaPicker.internal.entity.Item
import com.weldatra.advodroid.mediaPicker.internal.ui.MediaSelectionFragment
import com.weldatra.advodroid.model.UrlLinkModel
import com.weldatra.advodroid.util.AssetFileReader
import com.weldatra.advodroid.util.ConnectivityUtil
import com.weldatra.advodroid.util.text.KeyboardObserver
import com.weldatra.advodroid.util.ui.DialogUtil
import com.weldatra.advodroid.util.ui.UIUtil
import com.weldatra.dig.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint
import app.analytics.AnalyticsEventTracker
import analytics.AnalyticsSelectionListener
import app.databinding2.RichEditorBinding
import app.injection.PermissionHelper
import app.injection.ProgramStatePreferences
import app.jobs.useraction.ArticleSubmitJob
import app.media.ContentPickerManager as ContentPicker
import app.media.IntentHandler
import app.storage2.SelectionMode
import app.ui.login2.ToastHelper
import capture.CaptureStrategy as CaptureConfig
import engine.ImageEngine as ImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import mediapicker.MediaPicker
import app.activity.BaseActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import jobs.ApiJobManagerHandler
import helper.SubmissionActivityHelper as SelectedCollection
import submit.SubmitContentViewModel
import json.JsonUtils
import java.util.HashMap
import java.util.UUID
import javax.inject.Inject

/**
 * Hilt injects apiJobManagerHandler during super.onCreate. The activity also acts as the link
 * dialog's listener and as the selection provider for MediaSelectionFragment.
 */
@AndroidEntryPoint
class ActivityEditArticle : BaseActivity(), LinkDialogFragment.Listener, MediaSelectionFragment.SelectionProvider {

    private lateinit var binding: RichEditorBinding
    /**
     * Holds the link reported by the editor until insertLink or showLinkDialog uses it. It is
     * cleared once the dialog is shown and when an edited link is confirmed.
     */
    private var pendingLinkModel:UrlLinkModel?=null
    /**
     * Set by showMediaSelection and dismissed in onItemsSelected before the camera opens.
     */
    private var mediaSelectionFragment: MediaSelectionFragment? = null

    /**
     * Created lazily by ensureContentPickerManager. onItemsSelected dereferences it with !!, so
     * showMediaSelection must have created it first.
     */
    private var contentPickerManager: ContentPicker? = null

    private lateinit var selectedCollection: SelectedCollection
    private lateinit var submitModel:SubmitContentViewModel
    /**
     * Mirrors the last visibility reported by the KeyboardObserver.
     */
    private var keyboardVisible:Boolean = false;
    /**
     * When true, the next keyboard-hidden event runs insertLink and clears the flag.
     * showLinkDialog also clears it.
     */
    private  var linkDialogPending: Boolean = false

    private lateinit var progressDialog: ProgressDialog
    /**
     * Handle of the autosave loop, so onResume avoids starting a second loop and onPause can
     * cancel it.
     */
    private var saveInProgressJob: Job? = null

    @Inject
    internal lateinit var apiJobManagerHandler: ApiJobManagerHandler

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Asks for the soft keyboard to be shown whenever this window has focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        val extraHtml = intent.getStringExtra(EXTRA_HTML)

        binding = DataBindingUtil.setContentView<RichEditorBinding>(this, R.layout.activity_article_editing)
        binding.toolbar.setVariable(1, this)

        // Both branches end in the dialog for a non-null model. A new link (editing=false) opens
        // it directly, while an existing link goes through insertLink, whose editing check opens
        // it too.
        binding.editor.setOnLinkDialogListener { url,title ,editing->
            this.pendingLinkModel = UrlLinkModel(url, title, editing)
            if (!editing) {
                showLinkDialog()
            } else {
                insertLink()
            }
        }
        // Content is set only after the editor page has loaded. A missing EXTRA_HTML gives an
        // empty document.
        binding.editor.setOnPageLoadedListener {
            binding.editor.setText(extraHtml ?: "")
            UIUtil.showKeyboard(this, binding.editor)
        }
        // Each of the four toolbar icons is tinted black while its style is active at the cursor
        // and untinted otherwise. For example, a feature set with only QUOTE tints just
        // actionQuote.
        binding.editor.setFeatureChangeListener { features ->
            if (features.contains(a_2.TEXT_SIZE)) {
                binding.toolbar.actionTextSize.setColorFilter(Color.BLACK)
            } else {
                binding.toolbar.actionTextSize.clearColorFilter()
            }

            if (features.contains(a_2.QUOTE)) {
                binding.toolbar.actionQuote.setColorFilter(Color.BLACK)
            } else {
                binding.toolbar.actionQuote.clearColorFilter()
            }
            if (features.contains(a_2.LIST_UNORDERED)) {
                binding.toolbar.actionListUnordered.setColorFilter(Color.BLACK)
            } else {
                binding.toolbar.actionListUnordered.clearColorFilter()
            }

            if (features.contains(a_2.LINK)) {
                binding.toolbar.actionLink.setColorFilter(Color.BLACK)
            } else {
                binding.toolbar.actionLink.clearColorFilter()
            }
        }
        // Watches root layout changes for keyboard visibility. A hide event with a link dialog
        // pending hands off to insertLink.
        KeyboardObserver(binding.root, binding.root.viewTreeObserver, this).run {
            startObserving()
            setListener (object :KeyboardObserver.KeyboardVisibilityListener{
                override fun onKeyboardVisibilityChanged(event: KeyboardVisibilityEvent) {
                    keyboardVisible = event.isVisible
                    if (!keyboardVisible && linkDialogPending) {
                        linkDialogPending = false
                        insertLink()
                    }
                }
            })
        }
        AnalyticsEventTracker.track("ADV: Submit:AddArticle:Editor:Load")
        val recoveredJson = intent.getStringExtra(EXTRA_SUBMISSION_MODEL)
        // A blank extra, or JSON that fails to parse, falls back to a fresh model, so submitModel
        // is never null after this.
        submitModel = if (recoveredJson.isNullOrBlank()) {
            SubmitContentViewModel()
        } else {
            JsonUtils.fromJson<SubmitContentViewModel>(
                    recoveredJson,
                    SubmitContentViewModel::class.java
            ) ?: SubmitContentViewModel()
        }

        selectedCollection = SelectedCollection(this)
        selectedCollection.setSelectionEnabled(true)

        // The dialog cannot be dismissed by touch or back. Its Cancel button cancels background
        // jobs tagged with the current submissionId, which stays empty until the first upload is
        // queued.
        progressDialog = ProgressDialog(this).apply {
            setMessage(getString(R.string.awaiting_awesomeness))
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            setButton(DialogInterface.BUTTON_NEGATIVE, resources.getString(R.string.cancel)) { _, _ ->
                getApiJobManagerHandler().jobManager.cancelJobsInBackground(null, TagConstraint.ANY, submissionId);
            }
        }
    }

    override fun onPause() {
        // Unregistering first stops upload events reaching the activity while it is paused. The
        // draft is then saved once more before the autosave loop stops.
        EventBus.getDefault().unregister(this)
        saveDraft()
        stopInProgressSaver();
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        startInProgressSaver();
    }

    override fun onSaveInstanceState(outState: Bundle) {
        saveDraft()
        super.onSaveInstanceState(outState)
    }

    /**
     * Builds the RESULT_OK intent from the editor's current HTML before the real finish. The
     * toolbar's done button also ends up here.
     */
    override fun finish() {
        val intent = Intent()

        var html = binding.editor.getHtml()
        if (html.isNotBlank()) {
            // Apostrophes are turned into the HTML entity before the HTML is returned, so "it's"
            // reaches the caller as "it&#39;s". Blank HTML is passed back unchanged.
            html = html.replace("'", "&#39;")
        }
        intent.putExtra(EXTRA_HTML, html)

        // Each stored pair becomes one "path,caption" string. For example, ("/img/a.jpg",
        // "Sunset") gives "/img/a.jpg,Sunset", and an empty caption gives "/img/a.jpg,". No extra
        // is added when nothing was uploaded.
        if (!submitModel.mSelectedContentPathsWithCndPath.isNullOrEmpty()) {
            val pathWithCaption = ArrayList<String>()
            for (pair in submitModel.mSelectedContentPathsWithCndPath) {
                pathWithCaption.add(pair.first + "," + pair.second)
            }
            intent.putExtra(EXTRA_SUBMISSION_PATHS, pathWithCaption)
        }
        // The keyboard is hidden before the result is set and the activity closes.
        UIUtil.hideKeyboardFromActivity(this)
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_CHOOSE) {
            if (resultCode == Activity.RESULT_OK) {

                // Only a result flagged with RESULT_EXTRA_RESULT_APPLY updates the selection.
                if (data != null && data.getBooleanExtra(RESULT_EXTRA_RESULT_APPLY, false)) {
                    MediaPicker.applySelection(selectedCollection,data)
                    // For a single selection, syncSelectedPaths clears the list after processing,
                    // so the check below finds it empty and no job is queued. Only a multi
                    // selection reaches the upload.
                    syncSelectedPaths()
                    if(!submitModel.mSelectedContentPaths.isNullOrEmpty()){
                        progressDialog.show()
                        // A new UUID tags this upload so the progress dialog's Cancel targets just
                        // this job.
                        submissionId = UUID.randomUUID().toString()
                        getApiJobManagerHandler().jobManager.addJobInBackground(ArticleSubmitJob(submitModel.submissionModel,submissionId))
                    }

                }
            }
        } else if (requestCode == 8762 && resultCode == Activity.RESULT_CANCELED) {
            // A cancelled result for this request code resets to single selection and reopens the
            // picker.
            selectionMode = SelectionMode.SINGLE
            openMediaPicker()
        } else {
            // Any other request, such as the camera intent started by the content picker, is
            // routed to the content picker manager, which is created if needed.
            ensureContentPickerManager().onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onActionModeStarted(mode: ActionMode) {
        if (!addFormattingMenu(mode)) {
            super.onActionModeStarted(mode)
        }
    }

    /**
     * Returns false when the editor lacks focus, and the caller then falls back to the default
     * action mode. Otherwise the existing items are copied, and Bold, Italic and Link are put
     * first. The copied items are then re-added with their original group, id, order and title.
     */
    private fun addFormattingMenu(mode: ActionMode): Boolean {
        if (!binding.editor.isFocused()) {
            return false
        } else {
            val currentMenu =
                    mutableListOf<MenuItem>().also { currentMenu ->
                        (0 until mode!!.menu.size()).forEach {
                            currentMenu.add(mode.menu.getItem(it))
                        }
                    }
            mode.menu.clear()
            // 111, 222 and 333 are local ids used only to look up these items for their click
            // listeners just below.
            mode.menu.add(Menu.NONE, 111, 1, R.string.bold)
            mode.menu.add(Menu.NONE, 222, 1, R.string.italic)
            mode.menu.add(Menu.NONE, 333, 1, R.string.link)
            mode.menu.findItem(111).setOnMenuItemClickListener {
                binding.editor.setFeature(a_2.BOLD)
                true
            }

            mode.menu.findItem(222).setOnMenuItemClickListener {
                binding.editor.setFeature(a_2.ITALIC)
                true
            }
            mode.menu.findItem(333).setOnMenuItemClickListener {
                insertLink()
                true
            }

            currentMenu.forEach { i ->
                mode.menu.add(i.groupId, i.itemId, i.order, i.title)
            }
            return true
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onArticleAction(view: View) {
        when (view.getId()) {
            R.id.action_text_size -> binding.editor.setFeature(a_2.TEXT_SIZE)
            R.id.action_list_unordered -> binding.editor.setFeature(a_2.LIST_UNORDERED)
            R.id.action_quote -> binding.editor.setFeature(a_2.QUOTE)
            R.id.action_add -> ToastHelper.showToast(this, "Not yet implemented", 1)
            R.id.action_link -> insertLink()
            R.id.action_insert_image -> {
                openMediaPicker()
            }
            R.id.action_done -> finish()

        }
    }

    /**
     * Runs on the main thread because it touches views. Only pending events are handled: the image
     * is inserted at the event's path and the path is recorded with its caption, with a null
     * caption stored as "". The progress dialog is then closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UploadingContentEvent) {
        if (event.isPending) {
            binding.editor.insertImage(event.path())
            submitModel.mSelectedContentPathsWithCndPath.add(Pair(event.path(),event.caption() ?: ""))
            if(progressDialog.isShowing){
                progressDialog.dismiss()
            }

        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 0 is the one scheduleStoragePermissionDialog passes to the permission
        // helper.
        if (requestCode == 0) {
            if (allPermissionsGranted(grantResults)) {
                onPermissionGranted()
            } else {
                showPermissionDeniedSnackbar()
            }
        }
    }

    private fun allPermissionsGranted(grantResults: IntArray): Boolean {
        // An empty result array, as when a request is interrupted, counts as a denial.
        if (grantResults.isEmpty()) {
            return false
        }
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    private fun onPermissionGranted() {
        openMediaPicker()
        DialogUtil.showMessage(this, R.string.permission_granted, true)
    }

    private fun showPermissionDeniedSnackbar() {
        // The snackbar's action opens this app's system details screen, where the permission can
        // be granted by hand.
        Snackbar.make(binding.root, R.string.permission_not_granted, Snackbar.LENGTH_LONG)
                .setAction(R.string.common_launch) {
                    val intent = Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        val uri = Uri.fromParts("package", packageName, null)
                        data = uri
                    }
                    startActivity(intent)
                }.show()
    }

    /**
     * In single mode the current paths are processed by AssetFileReader and then cleared. In multi
     * mode the list is replaced with the collection's selected paths.
     */
    private fun syncSelectedPaths() {
        if(selectedCollection.isSingleSelection()){
            processSelectedPaths()
            submitModel.mSelectedContentPaths.clear();
        }else{
            submitModel.mSelectedContentPaths.clear();
            submitModel.mSelectedContentPaths.addAll(selectedCollection.selectedPaths())
        }
    }

    private fun processSelectedPaths(){
        AssetFileReader.processPaths(submitModel.mSelectedContentPaths)
    }

    /**
     * Starts as SINGLE and is reset to SINGLE after a cancelled pick and when the camera opens.
     */
    private var selectionMode: SelectionMode = SelectionMode.SINGLE

    /**
     * Regenerated for every queued ArticleSubmitJob. It is the tag the progress dialog's Cancel
     * button uses.
     */
    private var submissionId :String = ""

    /**
     * Returns the cached manager or builds and caches one. Its handler sends a picked Uri to
     * handlePickedUri and shows the manager's error message for a null Uri. It starts intents for
     * result after ConnectivityUtil.prepareForIntent, so their results come back through
     * onActivityResult's last branch.
     */
    private fun ensureContentPickerManager() =
            contentPickerManager ?: ContentPicker(this,
                    object : IntentHandler {
                        override fun onUri(uri: Uri?) {
                            if (uri != null) {
                                handlePickedUri(uri)
                            } else {
                                ToastHelper.showErrorToast(contentPickerManager!!.getErrorMessageId())
                            }
                        }

                        override fun onBack() {}
                        override fun startIntent(intent: Intent, code: Int) {
                            ConnectivityUtil.prepareForIntent()
                            startActivityForResult(intent, code)
                        }
                    }).also {
                contentPickerManager = it
            }

    private fun getApiJobManagerHandler(): ApiJobManagerHandler {
        return this.apiJobManagerHandler
    }

    @SuppressLint("MissingPermission")
    private fun launchImagePicker(selectionMode: SelectionMode = SelectionMode.SINGLE) {
        MediaPicker.from(this)
                .createSession(MimeType.ofImage(), false)
                .countable(selectionMode != SelectionMode.SINGLE)
                .allowCapture(false)
                .captureStrategy(
                        CaptureConfig(
                                true,
                                "com.zhihu.matisse.sample.fileprovider", "test"
                        )
                )
                .maxSelectable(
                        when (selectionMode) {
                            SelectionMode.MULTI -> 10
                            else -> 1
                        }
                )
                .spanCount(1)
                .thumbnailScale(0.85f)
                .imageEngine(ImageLoader())
                .rotationEnabled(false)
                .showPreview(true)
                .fullScreen(true)
                .showPreviewButton(true)
                .skipEmptyAlbums(false)
                .analyticsListener(AnalyticsSelectionListener())
    }

    /**
     * Resets the submission model before adding anything. Only a Uri that resolves to an existing
     * file adds its path, shows the progress dialog and queues an upload under a new submissionId.
     * Outside single selection the album choice is then cleared.
     */
    private fun handlePickedUri(uri: Uri?) {
        submitModel.reset()
        if (uri != null) {
            AssetFileReader.fileFromUri(uri)?.let {
                if (it.exists()) {
                    submitModel.mSelectedContentPaths.add(it.path)
                    progressDialog.show()
                    submissionId = UUID.randomUUID().toString()
                    getApiJobManagerHandler().jobManager.addJobInBackground(ArticleSubmitJob(submitModel.submissionModel,submissionId))
                }
            }

           if(!selectedCollection.isSingleSelection()){
                selectedCollection.setAlbum(null)
            }
        }
    }

    /**
     * An existing link (editing=true) opens the edit dialog. Otherwise, including when no link is
     * pending, the editor starts its own link insertion.
     */
    private fun insertLink() {
        val model = pendingLinkModel
        if (model != null && model.editing){
            showLinkDialog()
        }else{
            binding.editor.insertLink()
        }
    }

    private fun scheduleStoragePermissionDialog() {
        // The dialog is shown after 500 ms on the main thread. On API 33 and later it asks for the
        // media image and video permissions, and below that for external-storage writing, with
        // request code 0.
        Handler(Looper.getMainLooper()).postDelayed({
            val permissionMap: MutableMap<String, String> = HashMap()
            if (Build.VERSION.SDK_INT >= 33) {
                permissionMap[Manifest.permission.READ_MEDIA_IMAGES] = getString(R.string.write_to_external_storage_denied)
                permissionMap[Manifest.permission.READ_MEDIA_VIDEO] = getString(R.string.write_to_external_storage_denied)
            } else {
                permissionMap[Manifest.permission.WRITE_EXTERNAL_STORAGE] = getString(R.string.write_to_external_storage)
            }

            PermissionHelper.showPermissionDialog(permissionMap, getString(R.string.file_access),
                    getString(R.string.file_access_permission_description, getString(R.string.app_name)), R.drawable.permissions_file, null,
                    0, FileAccessPermissionCallback(this), this)
        }, 500)
    }

    /**
     * Holds the activity so a grant can reopen the media picker. A denial shows the storage-denied
     * message.
     */
    private class FileAccessPermissionCallback(
            private val article: ActivityEditArticle
    ) : PermissionHelper.Callback {
        override fun onGranted(requestCode: Int) {
            article.openMediaPicker()
        }

        override fun onDenied(requestCode: Int) {
            DialogUtil.showMessage(article, R.string.write_to_external_storage_denied, true)

        }
    }

    private fun showMediaSelection() {
        // The content picker is created here so that onItemsSelected can use it with !!.
        if (contentPickerManager == null) {
            ensureContentPickerManager()
        }

        // The selection arguments are extended with the "All" album before the sheet fragment is
        // added.
        val bundle = selectedCollection.selectionArgs().apply {
            putParcelable("extra_album", Album(Album.ALBUM_ID_ALL, null, "All", 1L))
        }
        mediaSelectionFragment = MediaSelectionFragment.newInstance(bundle).withSelectionProvider(this)
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        transaction.add(mediaSelectionFragment!!, null)
        transaction.commit()
    }

    /**
     * The keyboard is hidden first. With storage permission the album is cleared, the picker is
     * configured and the selection sheet is shown; without it, the permission dialog is scheduled
     * instead.
     */
    private fun openMediaPicker() {
        UIUtil.hideKeyboardFromActivity(this)
        if (hasStoragePermission()) {
            selectedCollection.setAlbum(null)
            launchImagePicker(selectionMode)
            showMediaSelection()
        } else {
            scheduleStoragePermissionDialog()
        }
    }

    private fun hasStoragePermission(): Boolean {
        return PermissionHelper.hasPermission(
                if (Build.VERSION.SDK_INT >= 33) {
                    Manifest.permission.READ_MEDIA_IMAGES
                } else {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, this
        )
    }


    /**
     * The pending model is handed to the dialog, then it and linkDialogPending are cleared. The
     * later confirm or dismiss callback therefore works from the dialog's own model.
     */
    private fun showLinkDialog(){
        LinkDialogFragment.newInstance(pendingLinkModel, true).setListener(this).show(
            this.supportFragmentManager,
            LinkDialogFragment.TAG)
        pendingLinkModel = null
        linkDialogPending=false;
    }

    companion object {
        private const val EXTRA_HTML = "extra_html"
        private const val EXTRA_SUBMISSION_MODEL = "extra_submission_model"
        private const val EXTRA_SUBMISSION_PATHS = "extra_submission_pathes"
        private const val RESULT_EXTRA_RESULT_APPLY = "extra_result_apply"
        private const val REQUEST_CODE_CHOOSE = 23
        /**
         * Autosave interval in milliseconds: 5 × 1000 = 5000, so the draft is saved about every
         * five seconds.
         */
        private const val saveTimeDelay: Long = 5 * 1000
    }

    /**
     * Returns early if a loop is still active. The loop runs on the main dispatcher because
     * saveDraft reads the editor view, and it saves first and then waits saveTimeDelay until
     * cancelled.
     */
    private fun startInProgressSaver() {
        saveInProgressJob?.apply {
            if (this.isActive) {
                return
            }
        }
        saveInProgressJob = CoroutineScope(Dispatchers.Main).launch {
            while (isActive) {
                saveDraft()
                delay(saveTimeDelay)
            }
        }.apply {
            start()
        }
    }

    private fun stopInProgressSaver() {
        saveInProgressJob?.cancel()
    }

    /**
     * Blank HTML leaves the stored description unchanged, and non-blank HTML is stored with
     * apostrophes as &#39;, as in finish. The whole model is written to preferences on every call.
     */
    private fun saveDraft() {
        var html = binding.editor.getHtml()
        if (html != null && html.isNotBlank()) {
            html = html.replace("'", "&#39;")
            submitModel.mDescriptionText = html
        }
        ProgramStatePreferences.setDraftArticleSubmission(submitModel)
    }


    /**
     * With camera permission the selection sheet is dismissed, single mode is restored, and the
     * picker is set up for an article before the camera opens. Without it, camera access is
     * requested with request code 3. A grant does nothing further here, so the user has to select
     * again.
     */
    override fun onItemsSelected(items: List<Item>) {
        if (PermissionHelper.hasPermission(Manifest.permission.CAMERA, this)) {
            mediaSelectionFragment?.dismiss()
            selectionMode = SelectionMode.SINGLE
            contentPickerManager!!.configure(ContentType.ARTICLE)
            contentPickerManager!!.pickPhotoFromCamera()
        } else {
            PermissionHelper.requestPermission(
                Manifest.permission.CAMERA,
                getString(R.string.permission_for_camera),
                this,
                3, object : PermissionHelper.Callback {
                    override fun onGranted(requestCode: Int) {}
                    override fun onDenied(requestCode: Int) {
                        DialogUtil.showMessage(this@ActivityEditArticle, R.string.write_to_external_storage_denied, true)
                    }
                })
        }
    }

    /**
     * A grant yields the granted message and an empty action label. A denial yields the
     * not-granted message and the launch label.
     */
    override fun showRationale(granted: Boolean, onCallback: (String, String?) -> Unit) {
        if (onCallback != null) {
            if (granted) {
                onCallback(getString(R.string.permission_granted), "")
            } else {
                onCallback(
                        getString(R.string.permission_not_granted),
                        getString(R.string.common_launch)
                )
            }
        }
    }

    /**
     * An edited link replaces the existing one and clears the pending model, while a new link is
     * created with the given title and URL.
     */
    override fun onLinkConfirmed(model: UrlLinkModel) {
        if(model.editing){
            pendingLinkModel = null
            binding.editor.editLink(model.title, model.url)
        }else{
            binding.editor.createLink(model.title, model.url)
        }
    }

    /**
     * Dismissing the dialog tells the editor to drop its pending link state.
     */
    override fun onLinkDismissed() {
        binding.editor.dismissLink()

    }
}
