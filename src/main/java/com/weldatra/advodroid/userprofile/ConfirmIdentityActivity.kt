/*
 * Lets the user confirm their first and last name and optionally choose a profile photo, then
 * saves them. onCreate registers the permission launcher, wires the inputs and the photo picker,
 * builds a ProfileEditModel from the cached profile and starts watching the cached profile.
 * Submitting sends the names through ContentApiService and stores the response in CacheManager. It
 * queues an UploadProfileImageJob only when the chosen image differs from the cached avatar. The
 * activity finishes with RESULT_OK once the observed cached profile has a user that is not
 * uploading, and progressDialog is the one piece of UI state the request callbacks and lifecycle
 * methods share.
 */
package com.weldatra.advodroid.userprofile

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.analytics.AnalyticsEventTracker
import app.activity.BaseActivity
import app.databinding2.ActivityConfirmIdentityBinding
import app.analytics.Analytics
import app.events.AnalyticsEvent
import app.injection.PermissionHelper as PermissionRequester
import app.injection.ProgramStatePreferences
import jobs.ApiJobManagerHandler
import app.jobs.useraction.UploadProfileImageJob
import app.media.ContentPickerManager as ContentPicker
import app.media.IntentHandler
import app.permission.RequestPermissionContract
import app.profiledata.ProfileUser
import profile.ProfileData as UserProfileEntry
import app.profileedit.ProfileEditModel
import app.profilefields.ProfileField
import app.text.SimpleTextWatcher
import api.ApiError
import api.ApiErrorCallback
import api.ServiceInfoManager
import api2.ContentApiService
import com.google.android.material.snackbar.Snackbar
import com.weldatra.advodroid.AppConstants
import com.weldatra.advodroid.api.model.AvatarInfo
import com.weldatra.advodroid.api.model.iaction.Request
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.submitcontent.ContentType
import com.weldatra.advodroid.util.ConnectivityUtil
import com.weldatra.advodroid.util.ui.DialogUtil
import com.weldatra.advodroid.util.ui.UIUtil
import com.weldatra.dig.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ConfirmIdentityActivity : BaseActivity() {

    /**
     * Null when no dialog is showing; showProgressDialog and dismissProgress are the only places
     * that set it.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Created in bindProfileData; reading it before that call throws because it is lateinit.
     */
    private lateinit var mDataModel: ProfileEditModel
    private lateinit var mViewBinder: ActivityConfirmIdentityBinding

    @Inject
    lateinit var mCacheManager: CacheManager

    @Inject
    lateinit var mApiJobManagerHandler: ApiJobManagerHandler

    @Inject
    lateinit var mUserActionService: ContentApiService

    @Inject
    lateinit var mServiceInfoManager: ServiceInfoManager

    private lateinit var mContentPickerManager: ContentPicker

    /**
     * Each launch carries a permission and the action to run if it is granted; the result handler
     * set up in onCreate runs that action.
     */
    lateinit var mCameraPermissionLauncher: ActivityResultLauncher<Pair<String, () -> Unit>>

    /**
     * Shared by both name inputs, so an edit in either one re-checks whether submit can be
     * enabled.
     */
    private val textWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            updateSubmitButton()
        }
    }

    /**
     * Names go out first through updateProfile. The image is compared afterwards as text,
     * case-sensitively. If bindProfileData parsed the cached avatar URL into imageUri and the user
     * never picked a new photo, toString returns the same text and no upload job is queued. A null
     * imageUri also skips the upload.
     */
    private fun submitProfile() {
        UIUtil.hideKeyboardFromActivity(this)
        updateProfile()
        val profileImageUriString: String? = mDataModel.imageUri?.toString()
        val existingProfileUrl = mCacheManager.userProfile?.profileUser?.avatarInfo?.url
        if (profileImageUriString != null && !profileImageUriString.equals(existingProfileUrl, false)) {
            mApiJobManagerHandler.jobManager.addJob(
                UploadProfileImageJob(
                    mDataModel.imageUri.toString(), ProgramStatePreferences.currentUserId, ProgramStatePreferences.sessionId, ProgramStatePreferences.profileId
                )
            )
        }
    }

    /**
     * Safe to call with no dialog showing; clearing the field lets the next showProgressDialog
     * start fresh.
     */
    private fun dismissProgress() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    /**
     * A null entry, a null profileUser or an uploading user leaves the observer in place.
     * Observers are removed before finishing so the success event and setResult happen once.
     */
    private fun observeProfile() {
        mCacheManager.userProfileLive.observe(this, Observer<UserProfileEntry?> { e ->
            if (e != null) {
                val d: ProfileUser? = e.profileUser
                if (d != null && !d.isUploading) {
                    mCacheManager.userProfileLive.removeObservers(this)
                    AnalyticsEventTracker.track("ADV:Submit:Profile:success")
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        })
    }

    /**
     * Picked images arrive through onUri and are stored in the model; a null URI shows a toast
     * instead. Backing out of the picker clears any chosen image. Permission requests from the
     * picker go through mCameraPermissionLauncher rather than the legacy permission flow.
     */
    private fun setupListeners() {
        mViewBinder.firstNameInput.addTextChangedListener(textWatcher)
        mViewBinder.lastNameInput.addTextChangedListener(textWatcher)
        mViewBinder.changePhotoView.setOnClickListener { requestPhotoPermission() }
        mViewBinder.submitButton.setOnClickListener { submitProfile() }

        mContentPickerManager = ContentPicker(this, object : IntentHandler {
            override fun onUri(uri: Uri?) {
                if (uri != null) {
                    mDataModel.imageUri = uri
                } else {
                    Toast.makeText(this@ConfirmIdentityActivity, R.string.error_loading_image, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onBack() {
                mDataModel.imageUri = null
            }

            override fun startIntent(intent: Intent, requestCode: Int) {
                ConnectivityUtil.markExternalLaunch()
                startActivityForResult(intent, requestCode)
            }

            override fun requestPermission(permission: String, onSuccessAction: () -> Unit) {
                // The pair's action runs in the launcher callback only when the result reports a
                // grant.
                mCameraPermissionLauncher.launch(permission to onSuccessAction)
                UIUtil.hideKeyboard(mViewBinder.root)
            }
        })
        mContentPickerManager.configure(ContentType.IMAGE)
    }

    /**
     * Asks for external storage write access with request code 0, which onRequestPermissionsResult
     * checks for. A grant opens the photo chooser with square cropping, and a denial shows a
     * message.
     */
    private fun requestPhotoPermission() {
        val permissions = hashMapOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE to getString(R.string.write_to_external_storage)
        )

        PermissionRequester.requestPermissions(
            permissions,
            null,
            0,
            object : PermissionRequester.Callback {
                override fun onGranted(requestCode: Int) {
                    // The first argument is true when an image is already set on the model.
                    mContentPickerManager.showPhotoChooser(mDataModel.imageUri != null, AppConstants.CropMode.CROP_SQUARE)
                }

                override fun onDenied(requestCode: Int) {
                    DialogUtil.showMessage(this@ConfirmIdentityActivity, R.string.write_to_external_storage_denied, true)
                }
            }, this, false
        )
    }

    /**
     * If the cache has no entry, no user or no avatar info, both the avatar and the URI are null.
     * The model is then handed to the binding so the layout reads from it.
     */
    private fun bindProfileData() {
        val e = mCacheManager.userProfile
        val d = e?.profileUser
        val avatarInfo: AvatarInfo?
        val uri: Uri?
        if (e != null && d != null && d.avatarInfo != null) {
            uri = d.avatarInfo?.let { Uri.parse(it.url) }
            avatarInfo = d.avatarInfo
        } else {
            avatarInfo = null
            uri = null
        }

        mDataModel = ProfileEditModel(avatarInfo, uri)
        mViewBinder.apply {
            dataModel = this@ConfirmIdentityActivity.mDataModel
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(mViewBinder.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = ""
    }

    /**
     * Any earlier dialog is dismissed first so only one is referenced. The dialog is not
     * cancelable, so it stays up until a callback or onPause dismisses it.
     */
    private fun showProgressDialog() {
        dismissProgress()
        progressDialog = ProgressDialog(this)
        progressDialog?.setCancelable(false)
        progressDialog?.setMessage(getString(R.string.awaiting_awesomeness))
        progressDialog?.show()
    }

    private fun updateProfile() {
        // Without a cached profile nothing is sent, so no progress dialog is shown.
        if (mCacheManager.userProfile == null) return
        showProgressDialog()

        // Values can be null; the keys come from ProfileField.
        val params = HashMap<String, String?>()
        params[ProfileField.FIRST_NAME.key] = mDataModel.firstName
        params[ProfileField.LAST_NAME.key] = mDataModel.lastName

        val sessionId = ProgramStatePreferences.sessionId
        val programId = ProgramStatePreferences.currentUserId
        val profileId = ProgramStatePreferences.profileId

        // No separator is added after the versioned base, so base "B/", programId "7" and
        // profileId "42" give "B/programs/7/profiles/42". The programId here is read from
        // currentUserId.
        val endpoint = String.format(
            "%sprograms/%s/profiles/%s",
            mServiceInfoManager.getVersionedServerUrl(
                "v3",
                programId
            ),
            programId,
            profileId
        )

        val request = Request(endpoint, null, null)

        // The success callback does not dismiss the dialog. Saving the response updates the cache
        // that observeProfile watches, and when that finishes the activity, onPause dismisses the
        // dialog.
        mUserActionService.requestProfile(
            sessionId, request, profileId, programId, params,
            { response ->
                mCacheManager.saveUserProfile(response.data)
                Analytics.track(
                    AnalyticsEvent(
                        "personal_profile",
                        "ADV:Profile:Edit:save",
                        profileId
                    )
                )
            },
            object : ApiErrorCallback() {
                // A generic error dialog covers failures that are not error responses and cannot
                // be retried.
                override fun onFailure(e: ApiError) {
                    dismissProgress()
                    DialogUtil.showDefaultError(this@ConfirmIdentityActivity, false, false)
                }

                // Both a plain event and an error event are tracked with the same profileId before
                // the base handling runs.
                override fun onErrorResponse(errorResponse: ApiError) {
                    dismissProgress()
                    DialogUtil.showMessage(this@ConfirmIdentityActivity, R.string.api_404_error, false)
                    val analyticsEvent = AnalyticsEvent(
                        "personal_profile",
                        "ADV:Profile:Edit:error",
                        profileId
                    )
                    Analytics.track(analyticsEvent)
                    Analytics.trackError(analyticsEvent, errorResponse)
                    super.onErrorResponse(errorResponse)
                }

                override fun onRetryableFailure(e: ApiError) {
                    dismissProgress()
                    // Retrying re-runs only the name update, which shows the progress dialog
                    // again; the image comparison in submitProfile is not repeated.
                    DialogUtil.showRetryDialog(this@ConfirmIdentityActivity) { updateProfile() }
                }
            }
        )
    }

    /**
     * Both names must be non-blank. For example, first "Ana" and last "  " leaves the button
     * disabled with the inactive color. SRC mode replaces the background's pixels with that color.
     */
    private fun updateSubmitButton() {
        val fieldsFilled = !mDataModel.firstName.isNullOrBlank() && !mDataModel.lastName.isNullOrBlank()
        val color = if (fieldsFilled) R.color.submit_post_active else R.color.submit_post_inactive
        mViewBinder.apply {
            submitButton.isEnabled = fieldsFilled
            submitButton.background.setColorFilter(resources.getColor(color), PorterDuff.Mode.SRC)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only these request codes go to the picker; any other result is left to the base
            // class.
            8761,
            8762,
            8763
            -> mContentPickerManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    // ---------------- Activity Lifecycle ---------------------------

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinder = DataBindingUtil.setContentView(this, R.layout.activity_confirm_identity)
        // Registration happens in onCreate, before the activity is started, as the Activity Result
        // API requires. A denial offers a snackbar action that opens this app's details page in
        // system settings.
        mCameraPermissionLauncher = registerForActivityResult(RequestPermissionContract()) { result ->
            UIUtil.hideKeyboard(mViewBinder.root)
            if (result.first) {
                result.second()
            } else {
                Snackbar.make(mViewBinder.root, R.string.permission_not_granted, Snackbar.LENGTH_LONG).setAction(
                    getString(R.string.common_launch)
                ) {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri: Uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    startActivity(intent)
                }.show() // Don’t forget to show it!
            }
        }
        // setupListeners comes before bindProfileData, and updateSubmitButton must come after it
        // because it reads mDataModel.
        setupListeners()
        bindProfileData()
        setupToolbar()
        updateSubmitButton()
        observeProfile()
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Without disabling, onBackPressed would hand the event back to this same
                    // callback instead of the default handling.
                    isEnabled = false // Temporarily disable the callback
                    onBackPressed() // Redispatch the event to the Activity
                    isEnabled = true // Re-enable the callback
                }
            }
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button behaves like back, after hiding the keyboard.
        if (item.itemId == android.R.id.home) {
            // Handle the home button click
            UIUtil.hideKeyboardFromActivity(this)
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // This also runs when observeProfile finishes the activity, so the dialog is not left
        // attached to a closing window.
        dismissProgress()
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 0 matches the request made in requestPhotoPermission. Exactly one granted result is
        // needed; an empty result array falls to the denial branch.
        if (requestCode == 0)
            if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mContentPickerManager.showPhotoChooser(mDataModel.imageUri != null, AppConstants.CropMode.CROP_SQUARE)

                Snackbar.make(mViewBinder.root, R.string.permission_granted, Snackbar.LENGTH_SHORT).show()
            } else {
                Snackbar.make(mViewBinder.root, R.string.permission_not_granted, Snackbar.LENGTH_LONG).setAction(
                    "Launch"
                ) {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri: Uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    startActivity(intent)
                }.show() // Don’t forget to show it!
            }
    }

    companion object
}
