/*
 * Drives the content submission screen of a SubmitContentActivity. It reads the launching intent
 * to start new content, resume a saved draft or edit a cached feed item, and keeps a
 * SubmitContentViewModel, a PublishModel and the channel selection in step with the bound views.
 * Submission ends by queuing a submit or update job and finishing the activity. Content-specific
 * behaviour comes from subclasses through open hooks such as prepareContentModel, onStateChanged
 * and isSaveInProgress, which do nothing here. Dependencies are injected in the first init block,
 * before initViews wires the listeners. A coroutine job periodically stores in-progress content,
 * and that content is cleared on submit or discard; when the activity is destroyed, the job is
 * cancelled and the Rx subscriptions are disposed.
 */
package com.weldatra.advodroid.submitcontent.handler

import app.analytics.AnalyticsEventTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import app.cache.ChannelManager
import com.even.mricheditor.RichEditorView
import com.google.android.material.snackbar.Snackbar
import com.weldatra.advodroid.AppConstants
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.api.model.ProgramMembershipRequestResponse
import com.weldatra.advodroid.api.model.channels.ContentChannel
import com.weldatra.advodroid.api.model.feed.Attributes
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.dataprovider.ApplicationDataBase
import com.weldatra.advodroid.events.SubmitContentEvent
import com.weldatra.advodroid.events.UpdateFeedItemEvent
import com.weldatra.advodroid.mediaPicker.internal.ui.MediaSelectionFragment
import com.weldatra.advodroid.model.ProgramMembership
import com.weldatra.advodroid.submitcontent.SubmitContentActivity
import com.weldatra.advodroid.submitcontent.ContentType as SubmitContentType
import com.weldatra.advodroid.submitcontent.channelselection.ChannelsSelectionActivity
import com.weldatra.advodroid.submitcontent.channelselection.SubmissionPublishChannelsModel
import com.weldatra.advodroid.userprofile.ConfirmIdentityActivity
import com.weldatra.advodroid.util.AssetFileReader
import com.weldatra.advodroid.util.ConnectivityUtil
import com.weldatra.advodroid.util.EventQueue
import com.weldatra.advodroid.util.FeedCache as FeedItemCache
import com.weldatra.advodroid.util.ui.DialogUtil
import com.weldatra.advodroid.util.ui.UIUtil
import com.weldatra.dig.android.googleplay.R
import app.injection.PermissionHelper
import app.injection.ProgramStatePreferences
import app.config.di.ConfigurationReader
import app.databinding2.SubmitContentBinding
import helper.SubmissionActivityHelper
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject
import jobs.ApiJobManagerHandler
import app.jobs.useraction.SubmitContentJob
import app.jobs.useraction.UpdateContentJob
import app.jobs.useraction.UpdateProgramMemberShipJob as UpdateProgramMembershipJob
import json.JsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import org.greenrobot.eventbus.EventBus
import app.media.ContentPickerManager as ContentPicker
import app.media.IntentHandler
import profile.ProfileData
import app.feed.repository.FeedActions as FeedsActionRepository
import app.model.ContentAction
import app.model.UserRole
import app.storage2.SelectionMode
import api2.ContentApi2 as SubmitContentService
import sheet.SubmitPreferenceSheet
import strings.StringHelper
import submitmodel.PublishModel
import submit.SubmitContentViewModel
import app.text.SimpleTextWatcher as TextChangeListener
import app.ui.login2.ToastHelper

/**
 * Base handler for managing post submission.
 */
open class BaseSubmissionHandler(
        activity: SubmitContentActivity,
        private val binding: SubmitContentBinding?
) : LifecycleObserver,
        SubmitPreferenceSheet.Outer,
        MediaSelectionFragment.SnackbarCallback {

    /**
     * Injected fields are filled by injectSubmissionHandler in the first init block, so reading
     * any of them earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var submitContentService: SubmitContentService
    /**
     * Queues SubmitContentJob, UpdateContentJob and UpdateProgramMembershipJob in the background.
     */
    @Inject
    lateinit var mApiJobManagerHandler: ApiJobManagerHandler
    /**
     * Source of the cached program settings and of the user profile, both live and as a snapshot;
     * these gate the publish options, the private-profile dialog and identity confirmation.
     */
    @Inject
    lateinit var cacheManager: CacheManager
    /**
     * Holds the loaded channel list; setChannelsFromFeed and subscribeChannels resolve channel ids
     * against it, so ids not loaded yet are dropped.
     */
    @Inject
    lateinit var channelManager: ChannelManager
    /**
     * Debounces repeated taps: finishOrSave and closeIfPermitted return early when shouldProcess
     * refuses the short-delay event.
     */
    @Inject
    lateinit var mEventQueue: EventQueue
    /**
     * Persists an edited feed item through editFeed in saveFeedChanges.
     */
    @Inject
    lateinit var feedsActionRepository: FeedsActionRepository
    /**
     * Answers role and permission questions: admin status, user role, enabled actions, and whether
     * new or edited content may be submitted or shared.
     */
    @Inject
    lateinit var configurationReader: ConfigurationReader
    @Inject
    lateinit var appDatabase: ApplicationDataBase

    /**
     * Holds the draft-resume dialog from handleCreateIntent; startInProgressSaver refuses to start
     * while it is showing.
     */
    var alertDialog: AlertDialog? = null

    /**
     * Assigned only by editContent; updatePublishModelState reads it when an existing item is
     * being updated, so that path needs an edit intent first.
     */
    private lateinit var mFeed: Feed

    /**
     * Created lazily by ensureContentPicker once a processor is set, and stays null until then, so
     * every use goes through a safe call.
     */
    var contentPicker: ContentPicker? = null
        private set
    /**
     * Subscription of the latest editFeed call; it is replaced on each save and disposed in
     * onActivityDestroy.
     */
    private var saveDisposable: Disposable? = null
    /**
     * Assigned through setProcessor; ensureContentPicker checks isInitialized, so an unset
     * processor leaves the picker null instead of throwing.
     */
    lateinit var contentPickerProcessor: IntentHandler
    /**
     * Exists only after startInProgressSaver has launched it, which is why every use first checks
     * isInitialized.
     */
    private lateinit var mSaveInProgressJob: Job
    /**
     * Single content state shared with the media view, the channel model, the in-progress store
     * and the submit and update jobs.
     */
    var model = SubmitContentViewModel()
    /**
     * Media selection mode; handleCreateIntent switches it to SINGLE for articles.
     */
    var submitType = SelectionMode.MULTI
    /**
     * Collects the channel lookups from subscribeChannels; onActivityDestroy disposes it, after
     * which it accepts no new subscriptions.
     */
    val disposables = CompositeDisposable()
    /**
     * Lets subclasses react to each title or description edit through the onStateChanged hook;
     * configureTextFields detaches it from both fields.
     */
    val textWatcher: TextWatcher = object : TextChangeListener() {
        override fun afterTextChanged(s: Editable) {
            onStateChanged()
        }
    }

    init {
        // Registering as an observer is what makes onActivityDestroy run on ON_DESTROY.
        activity.lifecycle.addObserver(this)
        // Must come before any use of the injected fields, including the calls initViews makes in
        // the second init block.
        WeldaTraApplication.entryPointFromApp().injectSubmissionHandler(this)
    }

    /**
     * Properties are initialised in declaration order, so the first init block uses the
     * constructor parameter directly; this property is only assigned afterwards.
     */
    private val activity: SubmitContentActivity? = activity
    /**
     * Read once at construction; it is null when there is no binding.
     */
    var richEditorView: RichEditorView? = binding?.submissionMediaView?.richTextView
        private set
    val activityHelper = SubmissionActivityHelper(activity)

    /**
     * observeProfileData fills this in place, and onPublishCompleted, onSaveDraftRequested,
     * onArchiveRequested and onUpdateRequested replace it with the sheet's model.
     */
    private var publishModel = PublishModel()

    /**
     * Wraps model.model, the selected channel ids; setChannels reassigns its selection, and it
     * travels to the channel selection screen as the "args" extra.
     */
    private val channelsModel = SubmissionPublishChannelsModel(model.model)

    init {
        // initViews calls the open hooks onPrepareContent and onStateChanged, so subclass
        // overrides run before the subclass's own property initialisers.
        initViews()
    }

    /**
     * Handles the intent that started the submission screen
     */
    fun handleIntent(intent: Intent?) {
        if (intent == null) {
            // A null intent only shows a toast; no model is prepared.
            showToast(R.string.share_fail)
            return
        }
        val actionType = intent.getStringExtra("submit_action_type")
        // A missing action type is treated the same as an explicit create.
        if (actionType == null) {
            handleCreateIntent(intent)
            return
        }
        if (actionType == "submit_action_type_create") {
            handleCreateIntent(intent)
        } else {
            if (actionType != "submit_action_type_edit") {
                // Only the create and edit values are accepted; any other value ends the screen
                // setup with an exception.
                throw IllegalArgumentException("Unknown action type - $actionType")
            }
            editContent(intent)
        }
    }

    /**
     * Prepares the screen for new content, offering to continue saved in-progress content
     */
    open fun handleCreateIntent(intent: Intent?) {
        if (intent != null) {
            // A null MIME type selects the in-app path, which reads the content type from the
            // submit_content_type extra. A non-null type is treated as a share and routed by its
            // prefix.
            val type = intent.type
            // Closes dialog fragments left from an earlier intent before the state is rebuilt.
            dismissFragments()
            // With a null feed this only loads channels; nothing is preselected.
            loadChannels(null)
            if (type == null) {
                // The cast throws when the extra is missing or of another type.
                val contentType = intent.getSerializableExtra("submit_content_type") as SubmitContentType
                ensureContentPicker()?.configure(contentType)
                val inProgress = ProgramStatePreferences.getInProgressContent()
                // A saved draft is offered only when its type matches the requested one, or when
                // an IMAGE is requested and the draft is MULTIIMAGE, and only when the intent
                // carries no attributes. For example, requesting IMAGE with a MULTIIMAGE draft
                // shows the prompt, while requesting VIDEO with that draft goes straight to
                // prepareContentModel.
                if (inProgress != null && (contentType == inProgress.contentType
                                || contentType == SubmitContentType.IMAGE && inProgress.contentType == SubmitContentType.MULTIIMAGE)
                        && intent.getSerializableExtra("submit_content_attributes") == null) {
                    if (activity != null) {
                        AnalyticsEventTracker.builder().put("content_type", model.contentType.analyticsName)
                                .track("ADV:Submit:inProgressPrompt:load")
                        // The dialog cannot be cancelled, so the user must pick discard or
                        // continue before the saver starts.
                        val dialog = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                                .setTitle(R.string.work_in_progress)
                                .setMessage(R.string.submit_has_draft)
                                .setCancelable(false)
                                .setNegativeButton(R.string.common_discard) { dialogInterface, _ ->
                                    ProgramStatePreferences.clearInProgressContent()
                                    // Discard clears the stored draft first, so
                                    // prepareContentModel builds fresh content, and listeners are
                                    // told that the draft is gone.
                                    prepareContentModel(null, intent)
                                    EventBus.getDefault().post(SubmitContentEvent(null, SubmitContentEvent.Status.DISCARD_IN_PROGRESS))
                                    dialogInterface.dismiss()
                                    if (contentType == SubmitContentType.LINK || contentType == SubmitContentType.IMAGE) {
                                        hideKeyboard()
                                    }
                                    AnalyticsEventTracker.builder().put("content_type", model.contentType.analyticsName)
                                            .track("ADV:Submit:inProgressPrompt:Discard:tap")
                                }
                                .setPositiveButton(R.string.text_continue) { dialogInterface, _ ->
                                    val attributes = Attributes()
                                    attributes.submitContentViewModel = inProgress
                                    // The saved model is wrapped in Attributes and put on the
                                    // intent, so prepareContentModel picks it up from the
                                    // submit_content_attributes extra.
                                    intent.putExtra("submit_content_attributes", attributes)
                                    prepareContentModel(null, intent)
                                    // Runs after prepareContentModel so that the draft's channels
                                    // are the ones finally selected.
                                    setChannels(inProgress.mContentChannels)
                                    if (contentType == SubmitContentType.LINK) {
                                        hideKeyboard()
                                    }
                                    AnalyticsEventTracker.builder().put("content_type", model.contentType.analyticsName)
                                            .track("ADV:Submit:inProgressPrompt:Continue:tap")
                                    dialogInterface.dismiss()
                                }.create()
                        alertDialog = dialog
                        // The saver starts only once the dialog closes, whichever button was
                        // pressed; startInProgressSaver itself refuses while the dialog is still
                        // showing.
                        alertDialog?.setOnDismissListener { startInProgressSaver() }
                        alertDialog?.setCanceledOnTouchOutside(false)
                        alertDialog?.show()
                    }
                } else {
                    // No matching draft, so new content is prepared directly and no saver is
                    // started from here.
                    prepareContentModel(null, intent)
                }
                // Articles always use single selection. For other types the keyboard is hidden
                // only when no draft exists; with a draft, the dialog buttons decide.
                if (contentType == SubmitContentType.ARTICLE) {
                    submitType = SelectionMode.SINGLE
                } else if (inProgress == null) {
                    hideKeyboard()
                }
            } else if (type.startsWith("text/")) {
                // Shared text becomes link content only when the text, cut at its first "http", is
                // accepted by StringHelper.isUrl; otherwise nothing is prepared and no toast is
                // shown.
                val text = getSharedText(intent)
                if (StringHelper.isUrl(text)) {
                    prepareContentModel(Uri.parse(text), intent)
                }
            } else if (type.startsWith("image/")) {
                // Shared media arrives as the EXTRA_STREAM uri; a missing uri still sets the
                // content type.
                setContentTypeWithUri(SubmitContentType.IMAGE, intent.getParcelableExtra<Uri>("android.intent.extra.STREAM"))
            } else if (type.startsWith("video/")) {
                setContentTypeWithUri(SubmitContentType.VIDEO, intent.getParcelableExtra<Uri>("android.intent.extra.STREAM"))
            } else {
                // Any other shared MIME type is rejected.
                showToast(R.string.share_fail)
            }
            // New content has no feed, so the publish options come from program defaults.
            observeProfileData(null)
            // Roles with restricted channels cannot change the selection.
            model.channelsEditable = !UserRole.isChannelRestricted(configurationReader.userRole)
        } else {
            showToast(R.string.share_fail)
        }
    }

    /**
     * Prepares the screen for editing an existing feed item taken from the cache
     */
    fun editContent(intent: Intent) {
        // Editing writes to binding views directly, so a handler built without a binding fails
        // here.
        require(binding != null) { "You must init view before to create UI" }
        val feedItemId = intent.getStringExtra("feed_item_id")
        require(!feedItemId.isNullOrBlank()) { "You must provide feed item id in order to edit content" }
        // The item must already be in the in-memory FeedCache under this id; otherwise editing is
        // refused with an exception.
        val feed = FeedItemCache.getInstance().feeds[feedItemId] as Feed?
                ?: throw IllegalArgumentException("Feed item should be stored in cache")
        mFeed = feed
        // The load callback selects the feed's channels once they are available;
        // setChannelsFromFeed below selects those already loaded.
        loadChannels(feed)
        onFeedLoaded(mFeed)
        // Marks the model as editing existing content. This switches finishOrSave to
        // saveEditedContent and keeps the in-progress saver from starting.
        model.publicationState = true
        // Admins send "published" for any item that is not scheduled and "update" for scheduled
        // ones; every other user always sends "update".
        model.action = if (configurationReader.isAdmin) {
            if (!StringHelper.areEqual("scheduled", mFeed.attributes.publicationState)) "published" else "update"
        } else {
            "update"
        }
        // Scheduled items show Save; every other item shows Post.
        binding.postButton.setText(
                if (StringHelper.areEqual("scheduled", mFeed.attributes.publicationState)) R.string.save else R.string.post)
        model.title = mFeed.title
        model.mDescriptionText = mFeed.description
        model.editingId = mFeed.id
        setChannelsFromFeed(mFeed)
        binding.publicationStateText.visibility = View.VISIBLE
        binding.publicationStateText.text = mFeed.attributes.publicationStateString
        // Channels stay editable only for unrestricted roles and only while the item is not
        // published.
        model.channelsEditable = !UserRole.isChannelRestricted(configurationReader.userRole)
                && !StringHelper.areEqual(mFeed.attributes.publicationState, "published")
        if (!model.channelsEditable) {
            // Removing the listener and focus makes the channel row inert; the hidden indicator
            // shows that it cannot be opened.
            binding.channelsContainer.setOnClickListener(null)
            binding.channelsContainer.isFocusable = false
            binding.channelsIndicator.visibility = View.INVISIBLE
        } else {
            // This listener replaces the one set in initViews and does not go through the
            // EventQueue check.
            binding.channelsContainer.setOnClickListener {
                AnalyticsEventTracker.builder().put("type", model.contentType.analyticsName).track("ADV:Submit:SelectChannels:tap")
                openChannelSelection()
            }
        }
        observeProfileData(mFeed)
    }

    /**
     * Updates the publish options whenever the profile data changes
     */
    fun observeProfileData(feed: Feed?) {
        // The activity is the lifecycle owner, so updates stop when it is destroyed; each call
        // adds one more observer.
        activity?.let { owner ->
            cacheManager.getUserProfileLive().observe(owner, Observer { profileData: ProfileData? ->
                if (profileData != null && isPostable(feed)) {
                    binding?.moreMenuButton?.visibility = View.VISIBLE
                    publishModel.submitAllowed = isSubmitAllowed(feed)
                    publishModel.shareAllowed = isShareAllowed(feed)
                    // Flags a draft being edited, so the sheet can treat it differently from
                    // published content.
                    publishModel.draftEditing = model.publicationState
                            && StringHelper.areEqual(feed?.attributes?.publicationState, "draft")
                    publishModel.shareEnabled = configurationReader.isActionEnabled(ContentAction.SHARE)
                    publishModel.commentEnabled = configurationReader.isActionEnabled(ContentAction.COMMENT)
                    publishModel.translateEnabled = configurationReader.isActionEnabled(ContentAction.TRANSLATE)
                    val commentSettings = feed?.publicationSettings
                    // The feed's own settings win. New content falls back to the program's
                    // commenting default, which is false when no program is cached.
                    publishModel.commentable = if (commentSettings != null) {
                        commentSettings.commentable
                    } else {
                        cacheManager.getProgram()?.isCommentingOnDefault == true
                    }
                    val translateSettings = feed?.publicationSettings
                    publishModel.translatable = if (translateSettings != null) {
                        translateSettings.translatable
                    } else {
                        cacheManager.getProgram()?.isContentTranslationEnabled == true
                    }
                    publishModel.contentType = model.contentType
                } else {
                    binding?.moreMenuButton?.visibility = View.GONE
                }
                // Shareable is set even when the menu is hidden: from the feed when editing, and
                // for new content true only for a channel contributor posting a link.
                val shareSettings = feed?.publicationSettings
                publishModel.shareable = if (shareSettings != null) {
                    shareSettings.shareable
                } else {
                    isChannelContributorLink()
                }
                // Copies the computed options into the model through the same path the preference
                // sheet uses.
                onPublishCompleted(publishModel)
            })
        }
    }

    /**
     * Loads the channels; the feed's channels are selected once they are available
     */
    fun loadChannels(feed: Feed?) {
        // On failure, a retry prompt reruns the whole load with the same feed.
        channelManager.loadChannels({
            if (feed != null) {
                setChannelsFromFeed(feed)
            }
        }, {
            DialogUtil.showRetryPrompt(activity) { loadChannels(feed) }
        })
    }

    private fun saveEditedContent() {
        // The cache is updated first, so the feed shows the edit at once; then the server update
        // is queued and the screen closes.
        saveFeedChanges(model)
        mApiJobManagerHandler.jobManager.addJobInBackground(UpdateContentJob(app.submit.SubmitContentModel(model)))
        AnalyticsEventTracker.builder().put("type", model.contentType.analyticsName)
                .put("content_id", model.editingId).track("ADV:Submit:save")
        activity?.finish()
    }

    /**
     * Applies the edited values to the cached feed item and stores it
     */
    fun saveFeedChanges(s: SubmitContentViewModel) {
        // Works only when the edited item is in FeedCache; otherwise nothing is stored or posted.
        val feed = FeedItemCache.getInstance().feeds[s.editingId] as Feed?
        if (feed != null) {
            feed.title = s.title
            feed.contentChannelIds = s.model
            // The description is stored as plain text on a single line; if parsing fails,
            // stripHtml yields an empty string.
            feed.description = stripHtml(s.mDescriptionText)
            // The border color is overwritten only when a new one was chosen.
            if (StringHelper.isNotEmpty(s.newBorderColor)) {
                feed.attributes.borderColor = s.newBorderColor
            }
            // Listeners receive the whole updated item as JSON together with the EDIT event.
            EventBus.getDefault()
                .post(UpdateFeedItemEvent(AppConstants.ContentEvent.EDIT, JsonUtils.toJson(feed), true))
            if (saveDisposable == null || !saveDisposable!!.isDisposed) {
                saveDisposable?.dispose()
            }
            // editFeed may return null, in which case no subscription is kept.
            saveDisposable = feedsActionRepository.editFeed(feed)?.subscribe()
        }
    }

    private fun isSubmitAllowed(feed: Feed?): Boolean {
        // For edits, non-admins may submit only items that are published, updated or scheduled, so
        // a draft returns false; admins skip that check. Both then defer to the configuration:
        // canSubmitEdited for edits and canSubmitNew for new content.
        return if (model.publicationState) {
            if (!configurationReader.isAdmin) {
                val state = feed?.attributes?.publicationState
                if (!StringHelper.areEqual("published", state)
                        && !StringHelper.areEqual("update", state)
                        && !StringHelper.areEqual("scheduled", state)) {
                    return false
                }
            }
            configurationReader.canSubmitEdited()
        } else {
            configurationReader.canSubmitNew()
        }
    }

    private fun isShareAllowed(feed: Feed?): Boolean {
        // For example, editing a draft always gives false, while editing a published item gives
        // whatever canShareEdited returns.
        return if (model.publicationState) {
            // Not available for drafted content
            if (!StringHelper.areEqual("draft", feed?.attributes?.publicationState)) configurationReader.canShareEdited() else false
        } else {
            configurationReader.canShareNew()
        }
    }

    /**
     * Enables the post and draft options depending on the content state
     */
    fun updatePublishModelState() {
        // Only one flag is updated per call: the post flag when the post option is shown,
        // otherwise the draft flag.
        if (publishModel.isPostOptionShown) {
            // Ready content is enough when channels are editable; otherwise channels must already
            // be selected.
            publishModel.postOptionEnabled = model.isReadyToSubmit() && (model.channelsEditable || model.hasSelectedChannels())
            if (model.publicationState && publishModel.isUpdateOption) {
                // When an existing item is updated, this replaces the value above: posting is
                // enabled exactly when the model differs from mFeed.
                publishModel.postOptionEnabled = model.hasChangesComparedTo(mFeed)
            }
        } else if (publishModel.isDraftOptionShown) {
            publishModel.draftOptionEnabled = model.isReadyToSubmit() && (model.channelsEditable || model.hasSelectedChannels())
        }
    }

    /**
     * @return true if every requested permission was granted
     */
    fun checkGrantResults(grantResults: IntArray): Boolean {
        // An empty result array counts as failure, and the loop stops at the first denied
        // permission.
        var success = grantResults.isNotEmpty()
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                success = false
                break
            }
        }
        if (success) {
            // Success also shows a confirmation message, so callers do not need to show their own.
            DialogUtil.showMessage(
                activity,
                R.string.permission_granted,
                true
            )
        }
        return success
    }

    /**
     * Sets active color for post button
     * @param active indicates if post button is active
     */
    fun setPostButtonEnabled(active: Boolean) {
        val colorId = if (active)
            R.color.submit_post_active
        else
            R.color.submit_post_inactive

        // A missing activity leaves the color null, so only the enabled state changes.
        val color = activity?.resources?.getColor(colorId)

        with(binding?.postButton) {
            this?.isEnabled = active
        }

        color?.let {
            // SRC mode paints the whole background in the solid color.
            binding?.postButton?.background?.setColorFilter(it, PorterDuff.Mode.SRC)
        }
    }

    /**
     * Opens Profile confirmation activity
     */
    fun showProfileConfirm() {
        AnalyticsEventTracker.trackEvent("ADV:Submit:Profile:prompt")
        // For this request code, onActivityResult continues with finishOrSave when the result is
        // RESULT_OK.
        activity?.startActivityForResult(Intent(activity, ConfirmIdentityActivity::class.java), 9764)
    }

    /**
     * Updates UI related to channel
     * @param channels sets selected channels of a post
     */
    private fun setChannels(channels: List<ContentChannel>) {
        // Clearing first makes the selection equal to exactly the given list.
        this.model.removeChannels()
        this.model.setChannels(channels)
        // Keeps the model passed to the channel selection screen pointing at the current id list.
        this.channelsModel.selectedChannels = this.model.model
        this.refreshContentViews()
        this.onStateChanged()
    }

    fun closeIfPermitted() {
        // A tap refused by the debounce is ignored; an accepted one only hides the keyboard.
        if (!mEventQueue.shouldProcess(EventQueue.shortDelayEvent)) return
        hideKeyboard()
    }

    /**
     * Updates "Send to" text on UI
     */
    fun updateSendToText(s: SubmitContentViewModel) {
        // Edits read "sent to" and new content reads "send to".
        val textId = if (s.publicationState) R.string.sent_to else R.string.send_to
        if (s.dynamicName.isEmpty()) {
            binding?.channelsText?.text = activity?.getString(textId)
        } else {
            // For example, the names A and B give the label followed by "A, B", with only the
            // names colored.
            val appendText = StringHelper.join(s.dynamicName, ", ")
            val textString = activity?.getString(textId)
            val text = SpannableStringBuilder(textString)
            val namesText = SpannableStringBuilder(appendText)
            // Falls back to black when there is no activity to resolve the color.
            val spans = activity?.resources?.getColor(R.color.submit_post_active) ?: Color.BLACK
            namesText.setSpan(ForegroundColorSpan(spans), 0, namesText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            val resultText = SpannableStringBuilder(TextUtils.concat(text, " ", namesText) as Spanned)
            binding?.channelsText?.text = resultText
        }
    }

    /**
     * Calls on cancel button press
     */
    fun onCancelClicked() {
        AnalyticsEventTracker.builder().put("type", model.contentType.analyticsName).track("ADV:Submit:Cancel:tap")

        // When the bottom sheet is open, the first cancel only closes it.
        if (binding?.bottomSheet?.isSheetShowing == true) {
            binding.bottomSheet.dismissSheet()
        } else if (model.hasChanges()) {
            // Edits offer the common discard label; new content offers the discard-post label.
            val actionRes = if (model.publicationState) R.string.common_discard else R.string.submission_discard_post

            activity?.let { activity ->
                AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                        .setTitle(R.string.submission_leaving_editor)
                        .setMessage(R.string.submission_discard_changes)
                        .setPositiveButton(actionRes) { _, _ ->
                            AnalyticsEventTracker.trackEvent("ADV:Submit:DiscardPost:Yes:tap")
                            // Files picked for this content are deleted on discard.
                            if (model.mSelectedContentPaths.isNotEmpty()) {
                                AssetFileReader.deleteFiles(model.mSelectedContentPaths)
                            }
                            // Stops the saver, then clears the stored draft unconditionally and
                            // tells listeners about it.
                            saveInProgressStop()
                            ProgramStatePreferences.clearInProgressContent()
                            EventBus.getDefault().post(SubmitContentEvent(null, SubmitContentEvent.Status.DISCARD_IN_PROGRESS))
                            activity.finish()
                        }.setNegativeButton(R.string.cancel) { _, _ ->
                            AnalyticsEventTracker.trackEvent("ADV:Submit:DiscardPost:No:tap")
                        }.show()
            }
        } else {
            // Without changes, the screen closes without asking.
            activity?.finish()
        }
    }

    /**
     * Refreshes the media view and the "Send to" text
     */
    fun refreshContentViews() {
        // Rebinds the media view, then refreshes the label and notifies the state hook.
        binding?.submissionMediaView?.setModel(model)
        updateSendToText(model)
        onStateChanged()
    }

    /**
     * Opens the picker for the selected media type
     */
    fun dispatchContentPicker() {
        // Reached after the camera permission is granted. Image, multi-image and article open
        // photo capture, video opens video capture, and any other type does nothing.
        when (model.contentType) {
            SubmitContentType.MULTIIMAGE, SubmitContentType.IMAGE, SubmitContentType.ARTICLE -> contentPicker?.pickPhotoFromCamera()
            SubmitContentType.VIDEO -> contentPicker?.pickVideoFromCamera()
            else -> {}
        }
    }

    fun onPickerPermissionGranted() {
        when (model.contentType) {
            // Only media types forward to the onStorageGranted hook.
            SubmitContentType.MULTIIMAGE, SubmitContentType.IMAGE, SubmitContentType.ARTICLE, SubmitContentType.VIDEO ->
                onStorageGranted()
            else -> {}
        }
    }

    /**
     * Show permission denied notification
     */
    fun showPermissionSnackbar() {
        binding?.let {
            // The snackbar's action opens this app's settings page, where the permission can be
            // granted.
            Snackbar.make(it.root, R.string.permission_not_granted, Snackbar.LENGTH_LONG)
                    .setAction(R.string.common_launch
                    ) { openAppSettings() }
                    .show()
        }
    }

    /**
     * open app settings to give required permission
     */
    private fun openAppSettings() {
        activity?.let { activity ->
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // A "package" uri with this app's package name targets its details screen.
            val uri = Uri.fromParts("package", activity.packageName, null)
            intent.data = uri
            activity.startActivity(intent)
        }
    }

    /**
     * Selects the channels the feed item is published to
     */
    fun setChannelsFromFeed(feed: Feed) {
        val channels = ArrayList<ContentChannel>()
        // Ids unknown to channelManager are skipped, so this may select nothing before channels
        // load; loadChannels calls it again on success.
        for (id in feed.contentChannelIds) {
            val channel = channelManager.getChannel(id)
            if (channel != null) {
                channels.add(channel)
            }
        }
        setChannels(channels)
    }

    /**
     * Dismisses all shown dialog fragments
     */
    fun dismissFragments() {
        val fragmentManager = activity?.supportFragmentManager
        val fragmentList = fragmentManager?.fragments
        if (fragmentList != null) {
            for (fragment in fragmentList) {
                if (fragment is DialogFragment) {
                    // dismissAllowingStateLoss does not throw when the activity state is already
                    // saved.
                    fragment.dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun isPostable(feed: Feed?): Boolean {
        // True when any sheet option could apply: comments or translation enabled in both the
        // configuration and the program, sharing for content that is not a note, or a share or
        // submit permission. For example, a note with comments and translation off depends only on
        // isShareAllowed and isSubmitAllowed.
        return configurationReader.isActionEnabled(ContentAction.COMMENT) && cacheManager.getProgram()?.isCommentingEnabled == true ||
                configurationReader.isActionEnabled(ContentAction.TRANSLATE) && cacheManager.getProgram()?.isContentTranslationEnabled == true ||
                model.contentType != SubmitContentType.NOTE
                && configurationReader.isActionEnabled(ContentAction.SHARE) && cacheManager.getProgram()?.isContentSharingEnabled == true ||
                isShareAllowed(feed) ||
                isSubmitAllowed(feed)
    }

    /**
     * Selects the channels returned by the channel selection screen
     */
    fun subscribeChannels(selectedChannels: SubmissionPublishChannelsModel?) {
        if (selectedChannels != null) {
            // Filtering runs on an IO thread and keeps channelManager's order rather than the
            // order in which ids were chosen; the result is applied on the main thread.
            disposables.add(Observable.fromIterable(channelManager.channels)
                    .filter { contentChannel: ContentChannel ->
                        (selectedChannels.selectedChannels ?: ArrayList()).contains(contentChannel.id)
                    }
                    .toList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { contentChannels: List<ContentChannel>, e: Throwable? ->
                        setChannels(contentChannels)
                        Logger.logError(e)
                    })
        }
    }

    /**
     * Requests the camera permission after a short delay
     */
    fun requestCameraPermission() {
        activity?.let { activity ->
            Handler().postDelayed({
                // Request code 3 is the one onRequestPermissionsResult answers with
                // dispatchContentPicker.
                PermissionHelper.requestPermission("android.permission.CAMERA",
                        activity.getString(R.string.permission_for_camera), activity, 3,
                        object : PermissionHelper.PermissionCallback {
                            override fun onDenied(requestCode: Int) {
                                DialogUtil.showMessage(activity, R.string.write_to_external_storage_denied, true)
                            }

                            override fun onGranted(requestCode: Int) {}
                        })
            }, 500L)
        }
    }

    override fun onSaveDraftRequested(publishModel: PublishModel) {
        // Keeps the sheet's choices before asking, so they apply if the user confirms.
        this.publishModel = publishModel
        activity?.let { activity ->
            AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                    .setTitle(R.string.save_draft)
                    .setMessage(R.string.draft_content_description)
                    .setPositiveButton(R.string.yes) { _, _ ->
                        AnalyticsEventTracker.builder().put("type", model.contentType.analyticsName)
                                .track("ADV:Submit:SaveDraft:tap")
                        // The "draft" action still goes through finishOrSave, so edits are saved
                        // and new content is submitted with that action.
                        model.action = "draft"
                        finishOrSave()
                    }
                    .setNegativeButton(R.string.cancel) { _, _ ->
                        AnalyticsEventTracker.trackEvent("ADV:Submit:DiscardPost:No:tap")
                    }.show()
        }
    }

    /**
     * Copies the chosen publish settings to the content model
     */
    override fun onPublishCompleted(publishModel: PublishModel) {
        this.publishModel = publishModel
        // These three flags are what the submit and update jobs read from the model.
        model.commentable = publishModel.isCommentable
        model.translatable = this.publishModel.isTranslatable
        model.shareable = this.publishModel.isShareable
    }

    /**
     * Restores default input settings of the title and description fields
     */
    fun configureTextFields() {
        val title = binding?.submissionMediaView?.title
        val description = binding?.submissionMediaView?.description
        // Detaches the watcher from both fields before their input settings change.
        description?.removeTextChangedListener(textWatcher)
        title?.removeTextChangedListener(textWatcher)
        // An empty filter array lifts any length limit on the description.
        description?.filters = arrayOf()
        description?.imeOptions = 0
        description?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        title?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        title?.maxLines = 2
        title?.imeOptions = 0
        // The title is limited to 150 characters on at most 2 lines.
        title?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(150))
    }

    override fun onArchiveRequested(publishModel: PublishModel) {
        this.publishModel = publishModel
        AnalyticsEventTracker.builder().put("type", model.contentType.analyticsName)
                .track("ADV:Submit:Archive:tap")
        activity?.let { activity ->
            AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                    .setTitle(R.string.archive_content_description)
                    .setPositiveButton(R.string.yes) { _, _ ->
                        AnalyticsEventTracker.builder().put("type", model.contentType.analyticsName)
                                .track("ADV:Submit:Archive:Archive:tap")
                        // The "archived" action is sent through the same save-or-submit path as
                        // every other sheet action.
                        model.action = "archived"
                        finishOrSave()
                    }
                    .setNegativeButton(R.string.cancel) { _, _ ->
                        AnalyticsEventTracker.builder().put("type", model.contentType.analyticsName)
                                .track("ADV:Submit:Archive:Cancel:tap")
                    }
                    .show()
        }
    }

    /**
     * Instantiates content picker and returns it
     */
    fun ensureContentPicker(): ContentPicker? {
        if (this.contentPicker == null) {
            // Lets subclasses set the processor before the check below. If it is still unset, the
            // picker stays null and is tried again on the next call.
            onPrepareContent()
            if (::contentPickerProcessor.isInitialized) {
                this.contentPicker = ContentPicker(activity, contentPickerProcessor)
            }
        }
        return contentPicker
    }

    override fun onUpdateRequested(publishModel: PublishModel) {
        this.publishModel = publishModel
        // Applies the sheet's flags to the model before the update is sent.
        onPublishCompleted(publishModel)
        model.action = "update"
        finishOrSave()
    }

    /**
     * @return the shared text starting at its first link, or "" for non-text intents
     */
    fun getSharedText(intent: Intent): String? {
        val type = intent.type
        if (type != null && type.startsWith("text/")) {
            var stringExtra = intent.getStringExtra("android.intent.extra.TEXT")
            if (stringExtra != null && stringExtra.contains("http")) {
                stringExtra = stringExtra.substring(stringExtra.indexOf("http"))
            }
            return stringExtra
        }
        // Non-text intents give an empty string, not null.
        return ""
    }

    fun performSubmit() {
        trackSubmitTap()
        // When the user has chosen not to see the private-profile dialog again, that choice is
        // sent to the server as a membership update with the warning flag set.
        if (ProgramStatePreferences.isDontShowPrivateUserDialog()) {
            val membership = ProgramMembership()
            membership.privateProfileWarning = true
            val response = ProgramMembershipRequestResponse()
            response.programMemberships.add(membership)
            mApiJobManagerHandler.jobManager.addJobInBackground(UpdateProgramMembershipJob(
                    ProgramStatePreferences.getSessionId(), "", "ignore", JsonUtils.toJson(response),
                    ProgramStatePreferences.getProgramMembershipId()))
        }
        if (model.contentType == SubmitContentType.NOTE) {
            // Notes without a chosen color take the one currently selected in the media view.
            if (model.newBorderColor == null) {
                model.newBorderColor = binding?.submissionMediaView?.selectedColor
            }
        }
        // Users who must confirm their identity go to the confirmation screen; a successful result
        // comes back through finishOrSave.
        if (isPrivateWarningNeeded()) {
            showProfileConfirm()
        } else {
            // The content is being submitted, so any stored draft is dropped.
            if (ProgramStatePreferences.getInProgressContent() != null) {
                saveInProgressStop()
                ProgramStatePreferences.clearInProgressContent()
                EventBus.getDefault().post(SubmitContentEvent(null, SubmitContentEvent.Status.DISCARD_IN_PROGRESS))
            }
            finishSubmission()
        }
    }

    /**
     * Saves edited content or submits new content
     */
    fun finishOrSave() {
        // Repeated taps within the short delay are ignored.
        if (!mEventQueue.shouldProcess(EventQueue.shortDelayEvent)) {
            return
        }
        if (model.publicationState) {
            // Edits are always saved, whatever the content's validity.
            saveEditedContent()
        } else if (model.isContentValid()) {
            performSubmit()
        } else {
            // New content that is not valid is not submitted: the draft is dropped, and listeners
            // receive the image-deleted event.
            if (ProgramStatePreferences.getInProgressContent() != null) {
                saveInProgressStop()
                ProgramStatePreferences.clearInProgressContent()
                EventBus.getDefault().post(SubmitContentEvent(null, SubmitContentEvent.Status.DISCARD_IN_PROGRESS))
            }
            EventBus.getDefault().post(SubmitContentEvent(null, SubmitContentEvent.Status.IMAGE_DELETED_ON_DEVICE))
        }
    }

    fun trackSubmitTap() {
        AnalyticsEventTracker.builder().put("type", model.contentType.analyticsName).track("ADV:Submit:Submit:tap")
    }

    fun postSubmitJob() {
        // The job receives a SubmitContentModel built from the current model, then the screen
        // closes.
        mApiJobManagerHandler.jobManager.addJobInBackground(SubmitContentJob(app.submit.SubmitContentModel(model)))
        activity?.finish()
    }

    open fun finishSubmission() {
        // Open, so subclasses can replace the final submit step.
        postSubmitJob()
    }

    fun initViews() {
        val description = binding?.submissionMediaView?.description
        // Only gaining focus is tracked; losing it is ignored.
        description?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                AnalyticsEventTracker.builder().put("type", model.contentType.analyticsName).track("ADV:Submit:Description:tap")
            }
        }
        binding?.submissionMediaView?.setClickHandler(this)
        binding?.postButton?.setOnClickListener { onPostClicked() }
        activity?.let { activity ->
            val drawable = (binding?.moreMenuButton?.background as GradientDrawable?)?.mutate()
            (drawable as GradientDrawable).setStroke(2, ContextCompat.getColor(activity, R.color.blue_solid))
        }
        binding?.moreMenuButton?.setOnClickListener { onMoreMenuClicked() }
        binding?.channelsContainer?.setOnClickListener {
            // Taps refused by the shared EventQueue are ignored.
            if (!EventQueue.getInstance().shouldProcess(EventQueue.shortDelayEvent)) {
                return@setOnClickListener
            }
            AnalyticsEventTracker.builder().put("type", model.contentType.analyticsName).track("ADV:Submit:SelectChannels:tap")
            openChannelSelection()
        }
        // The picker is built early, so an intent arriving next can configure it.
        ensureContentPicker()
        onStateChanged()
    }

    /**
     * Calls on publish/post button click
     */
    private fun onPostClicked() {
        // Without channels, the tap opens channel selection instead of posting.
        if (model.hasSelectedChannels()) {
            val profileData = cacheManager.getUserProfile()
            if (profileData == null) {
                // Posting needs a cached profile; without one, an error is shown and nothing is
                // sent.
                ToastHelper.showError(R.string.api_404_error)
                return
            }
            val profile = profileData.profile
            // A private profile gets the warning dialog unless the user opted out of it.
            if (profile != null && profile.isPrivate && !ProgramStatePreferences.isDontShowPrivateUserDialog()) {
                showPrivateUserDialog()
            } else {
                finishOrSave()
            }
        } else {
            openChannelSelection()
            AnalyticsEventTracker.builder().put("type", model.contentType.analyticsName)
                    .track("ADV:Submit:MissingChannels:load")
        }
    }

    /**
     * Shows the publish preferences sheet
     */
    private fun onMoreMenuClicked() {
        // The flags are refreshed before the sheet reads the model.
        updatePublishModelState()
        val sheet = SubmitPreferenceSheet.newInstance(this, publishModel, model.contentType)
        activity?.let {
            sheet.show(it.supportFragmentManager, "SubmitPreferenceSheet")
        }
        AnalyticsEventTracker.trackEvent("ADV:Submit:MoreMenu:Load")
    }

    /**
     * Scans the existing files of the given uris and queries their media store entries
     */
    fun loadMediaCursor(context: Context?, contentUris: List<Uri>): Single<Cursor> {
        return Single.create { emitter ->
            @Suppress("UNCHECKED_CAST")
            val resolvedUris = contentUris.map { AssetFileReader.getFileUri(it, context) }
                    .filter { uri ->
                        val path = uri?.path
                        path != null && File(path).exists()
                    } as List<Uri>
            if (resolvedUris.isNotEmpty()) {
                val paths = resolvedUris.map { File(it.path).toString() }.toTypedArray()
                // Scanning first lets the media store index the files; the query runs in the scan
                // callback.
                MediaScannerConnection.scanFile(context, paths, null) { _, _ ->
                    val column: String
                    val selectionArgs: Array<String?>
                    // Under scoped storage, files are matched by display name, the last path
                    // segment; otherwise by the _data path.
                    if (ConnectivityUtil.isScopedStorage()) {
                        selectionArgs = resolvedUris.map { it.lastPathSegment }.toTypedArray()
                        column = "_display_name"
                    } else {
                        selectionArgs = resolvedUris.map { it.path }.toTypedArray()
                        column = "_data"
                    }
                    // One placeholder per uri, with the trailing ", " cut off. For example, two
                    // uris give "_data in (?, ?)".
                    var selection = "$column in ("
                    for (uri in resolvedUris) {
                        selection += "?, "
                    }
                    selection = selection.substring(0, selection.length - 2) + ")"
                    // Only the image collection is queried, for id, MIME type and size.
                    val cursor = context?.contentResolver?.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            arrayOf("_id", "mime_type", "_size"), selection, selectionArgs, null)
                    // A null or empty cursor becomes NoSuchElementException; a non-empty one is
                    // handed to the subscriber open, positioned on its first row.
                    if (cursor != null && cursor.moveToFirst()) {
                        emitter.onSuccess(cursor)
                    } else {
                        emitter.onError(NoSuchElementException())
                    }
                }
            } else {
                // No existing files means there is nothing to scan or query.
                emitter.onError(NoSuchElementException())
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroy() {
        if (saveDisposable == null || !saveDisposable!!.isDisposed) {
            saveDisposable?.dispose()
        }
        // After dispose, the container rejects any later subscriptions.
        if (!disposables.isDisposed) disposables.dispose()
        if (::mSaveInProgressJob.isInitialized) {
            // Stops periodic saving; the last stored draft is kept.
            mSaveInProgressJob.cancel()
        }
        // Unregistering ends the observer link set up in the first init block.
        activity?.lifecycle?.removeObserver(this)
    }

    /**
     * Converts html to plain text without line breaks
     * @return processed text, or "" if parsing fails
     */
    fun stripHtml(htmlString: String): String = try {
        val text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Compact mode separates block elements with single newlines, which are then removed.
            Html.fromHtml(htmlString, Html.FROM_HTML_MODE_COMPACT).toString()
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(htmlString).toString()
        }
        // Newlines are removed rather than replaced with spaces, so adjacent lines run together.
        text.replace("\n", "")
    } catch (e: RuntimeException) {
        ""
    }

    /**
     * @return true if the identity has to be confirmed before submitting
     */
    fun isPrivateWarningNeeded(): Boolean {
        // True only when the program requires confirmation and the cached profile is unconfirmed;
        // a missing profile gives false.
        if (cacheManager.getProgram()?.isIdentityConfirmationRequired == true) {
            val profile = cacheManager.getUserProfile()?.profile
            if (profile != null && profile.isIdentityUnconfirmed) {
                return true
            }
        }
        return false
    }

    /**
     * Used as the default for shareable on new content.
     */
    private fun isChannelContributorLink() =
            configurationReader.userRole == UserRole.CHANNEL_CONTRIBUTOR &&
                    model.contentType == SubmitContentType.LINK

    /**
     * Opens the channel selection screen if there are channels to select
     */
    fun openChannelSelection() {
        UIUtil.hideKeyboardFromActivity(activity)
        // With no channels loaded, a toast names topics or channels depending on the program
        // setting.
        if (channelManager.channels.isEmpty()) {
            if (cacheManager.getProgram()?.isTopicsEnabled == true) {
                showToast(R.string.topic_not_found)
            } else {
                showToast(R.string.channel_not_found)
            }
        } else {
            val intent = Intent(activity, ChannelsSelectionActivity::class.java)
            // The current selection goes along as "args", and the result comes back under the same
            // key.
            intent.putExtra("args", channelsModel)
            intent.putExtra("content_type", model.contentType)
            // For this request code, onActivityResult hands the returned model to
            // subscribeChannels.
            activity?.startActivityForResult(intent, 3453)
        }
    }

    /*
     * Show toast message based on string refId
     */
    fun showToast(@StringRes message: Int) {
        ToastHelper.showToast(activity, message, Toast.LENGTH_LONG)
    }

    open fun hideKeyboard() {
        UIUtil.hideKeyboardFromActivity(activity)
    }

    /**
     * shows private user dialog
     */
    fun showPrivateUserDialog() {
        activity?.let { activity ->
            val inflater = activity.layoutInflater
            val view = inflater.inflate(R.layout.dialog_checkbox_view, null)
            val checkBoxView = view.findViewById<View>(R.id.checkBox)
            (checkBoxView as AppCompatCheckBox).setOnCheckedChangeListener { _, isChecked ->
                ProgramStatePreferences.setDontShowPrivateUserDialog(isChecked)
            }
            AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                    .setTitle(R.string.submit_private_user_title)
                    .setMessage(R.string.submit_private_user_message)
                    .setView(view)
                    .setNegativeButton(R.string.cancel) { dialogInterface, _ ->
                        ProgramStatePreferences.setDontShowPrivateUserDialog(false)
                        dialogInterface.dismiss()
                    }
                    .setPositiveButton(R.string.post) { dialogInterface, _ ->
                        finishOrSave()
                        dialogInterface.dismiss()
                    }.show()
        }
    }

    fun setMediaViewVisible(isVisible: Boolean) {
        binding?.submissionMediaView?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Handles activity result
     *
     * @param requestCode the request code of the request of the result
     * @param resultCode  the result code
     * @param data        the result data
     */
    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A successful identity confirmation resumes the submit that was interrupted.
        if (requestCode == 9764 && resultCode == Activity.RESULT_OK) {
            finishOrSave()
        } else if (requestCode == 3453 && resultCode == Activity.RESULT_OK) {
            subscribeChannels(data?.getParcelableExtra("args"))
        } else {
            // Any other result goes to the content picker, if one exists.
            ensureContentPicker()?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Handles user permission request action
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Code 0 leads to the storage hook and code 3 to the camera pickers; a denial in either
        // case shows the settings snackbar.
        if (requestCode == 0) {
            if (checkGrantResults(grantResults)) {
                onPickerPermissionGranted()
            } else {
                showPermissionSnackbar()
            }
        }
        if (requestCode == 3) {
            if (checkGrantResults(grantResults)) {
                dispatchContentPicker()
            } else {
                showPermissionSnackbar()
            }
        }
    }

    /**
     * Sets the content type and adds the given media
     */
    fun setContentTypeWithUri(type: SubmitContentType, uri: Uri?) {
        // A fresh model is prepared before the picker is configured; a null uri only sets the
        // type.
        prepareContentModel(null)
        contentPicker?.configure(type)
        // The uri is handed to the picker's permission handling rather than added to the model
        // directly.
        if (uri != null) contentPicker?.permissions?.onUri(uri)
    }

    /**
     * Starts saving the in-progress content every 5 seconds unless an existing post is edited
     */
    fun startInProgressSaver() {
        // Never starts while the draft dialog is showing, or when an existing item is being
        // edited.
        if (alertDialog?.isShowing != true && !model.publicationState) {
            // A saver that is already running is kept, so repeated calls do not launch a second
            // loop.
            if (::mSaveInProgressJob.isInitialized && mSaveInProgressJob.isActive) {
                return
            }
            // Runs on the IO dispatcher: when the hook allows it, the model is stored, then the
            // loop waits 5000 ms.
            mSaveInProgressJob = CoroutineScope(Dispatchers.IO).launch {
                while (NonCancellable.isActive) {
                    if (isSaveInProgress()) {
                        saveInProgress()
                    }
                    delay(5000L)
                }
            }
            mSaveInProgressJob.start()
        }
    }

    /**
     * Stops any in-progress content from being saved.
     */
    fun saveInProgressStop() {
        if (::mSaveInProgressJob.isInitialized) {
            mSaveInProgressJob.cancel()
        }
        // When the hook reports nothing worth saving, the stored draft is also cleared.
        if (!isSaveInProgress()) {
            ProgramStatePreferences.clearInProgressContent()
        }
    }

    /**
     * From API 33 the write permission is not checked and counts as granted.
     */
    fun hasStoragePermission() =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || PermissionHelper.hasPermission(
                    "android.permission.WRITE_EXTERNAL_STORAGE", activity)

    /**
     * Stores the current content while the saver job is running
     */
    open fun saveInProgress() {
        if (::mSaveInProgressJob.isInitialized) {
            // Writes only while the saver job is active, so a direct call after cancel stores
            // nothing.
            if (mSaveInProgressJob.isActive && isSaveInProgress()) {
                ProgramStatePreferences.saveInProgressContent(model)
            }
        }
    }

    override fun showRationale(granted: Boolean, callback: (String, String?) -> Unit) {
        val context = activity
        if (context != null) {
            // Granted gives the message with an empty action label; denied adds the launch label
            // for the settings action.
            if (granted) {
                callback(context.getString(R.string.permission_granted), "")
            } else {
                callback(context.getString(R.string.permission_not_granted), context.getString(R.string.common_launch))
            }
        }
    }

    /** Sets the handler that the content picker reports picked media to. */
    fun setProcessor(processor: IntentHandler) {
        contentPickerProcessor = processor
    }

    /**
     * Called from ensureContentPicker before the processor check, which lets an override set the
     * processor.
     */
    open fun onPrepareContent() {}

    /**
     * Called by editContent with the feed item taken from the cache.
     */
    open fun onFeedLoaded(feed: Feed?) {}

    /**
     * Called after text edits, channel changes and view refreshes.
     */
    open fun onStateChanged() {}

    /**
     * Receives a uri only for shared links; from setContentTypeWithUri the intent is null.
     */
    open fun prepareContentModel(uri: Uri?, intent: Intent? = null) {}

    /**
     * Called after a storage permission result, for media types only.
     */
    open fun onStorageGranted() {}

    /**
     * Gates both the periodic save and the clearing in saveInProgressStop; false means the base
     * class never stores a draft and saveInProgressStop always clears it.
     */
    open fun isSaveInProgress(): Boolean = false

    companion object {

        fun hasCameraPermission(context: Context) = PermissionHelper.hasPermission("android.permission.CAMERA", context)

        /**
         * Asks for the storage permission after a short delay
         * @param onTakeAction callback invoked when the permission is granted
         */
        fun requestStoragePermission(activity: Activity?, type: SubmitContentType, onTakeAction: () -> Unit) {
            if (activity != null) {
                // The request is delayed by 500 ms on the calling thread's looper.
                Handler().postDelayed({
                    val permissionsRequired = HashMap<String, String>()
                    // Only the write permission is requested, with its explanation text.
                    permissionsRequired["android.permission.WRITE_EXTERNAL_STORAGE"] =
                            activity.getString(R.string.write_to_external_storage)
                    PermissionHelper.requestPermissions(permissionsRequired,
                            activity.getString(R.string.file_access),
                            activity.getString(
                                    R.string.file_access_permission_description,
                                    activity.getString(R.string.app_name)),
                            R.drawable.permissions_file, null, 0,
                            object : PermissionHelper.PermissionCallback {
                                override fun onGranted(requestCode: Int) {
                                    // onTakeAction runs only on grant; a denial shows a message
                                    // instead.
                                    onTakeAction.invoke()
                                }

                                override fun onDenied(requestCode: Int) {
                                    DialogUtil.showMessage(
                                            activity,
                                            R.string.write_to_external_storage_denied,
                                            true)
                                }
                            }, activity)
                }, 500L)
            }
        }
    }
}
