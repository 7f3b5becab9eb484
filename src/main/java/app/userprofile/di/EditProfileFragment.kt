package app.userprofile.di

import android.Manifest
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.weldatra.advodroid.AppConstants.CropMode
import app.analytics.Analytics
import analytics.AnalyticsEvent
import api.ApiError
import errors.ErrorHandler
import com.weldatra.advodroid.app.calendar.DateSelection
import app.databinding2.FragmenUserProfileEditBinding as EditProfileBinding
import assistant.ui.DatePickerDialog
import app.injection.PermissionHelper
import app.injection.ProgramStatePreferences
import jobs.ApiJobManagerHandler
import app.jobs.useraction.UploadProfileImageJob
import logging.Logger
import app.media.ContentPickerManager as ContentPicker
import app.media.IntentHandler
import com.weldatra.advodroid.app.model.EditProfileModel
import app.permission.RequestPermissionContract
import app.ui.login2.ToastUtil
import com.weldatra.advodroid.app.userprofile.adapter.OptionAdapter
import app.userprofile.di.FieldUpdateLogger
import com.weldatra.advodroid.cache.CacheManager
import fragments.BaseBackFragment
import com.weldatra.advodroid.submitcontent.ContentType
import profile.ContentItem
import com.weldatra.advodroid.userprofile.data.Option
import com.weldatra.advodroid.userprofile.fragments.EditUserProfileViewModel
import com.weldatra.advodroid.util.DateUtil
import com.weldatra.advodroid.util.ProfileUtils
import com.weldatra.advodroid.util.ui.DialogUtil
import com.weldatra.advodroid.util.ui.UIUtil
import com.weldatra.dig.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject

@AndroidEntryPoint
class EditProfileFragment :
    Hilt_NewEditUserProfileFragment(),
    ItemActionListener {

    @Inject
    lateinit var apiJobManagerHandler: ApiJobManagerHandler

    @Inject
    lateinit var errorHandler: ErrorHandler

    lateinit var mContentPickerManager: ContentPicker
    lateinit var mCameraPermissionLauncher: ActivityResultLauncher<Pair<String, () -> Unit>>
    private var progressDialog: ProgressDialog? = null
    private var alertDialog: AlertDialog? = null
    lateinit var mViewModel: EditUserProfileViewModel
    @Inject
    lateinit var cacheManager: CacheManager
    lateinit var mViewBinder: EditProfileBinding
    lateinit var mDataModel: EditProfileModel

    // registering the launcher
    private val fieldUpdateLauncher = registerForActivityResult(FieldUpdateLogger()) { field ->
        if (field != null) {
            Logger.debug(field.name + "updated")
        }
    }

    /**
     * Returns true to consume the back press whenever the view model reports pending edits, after
     * showing a discard prompt; returning false lets the default back handling run. Choosing yes
     * finishes the whole host activity rather than only this fragment, and the dialog is kept in
     * alertDialog so onPause can dismiss it.
     */
    override fun handleBackPress(): Boolean {
        return if (hasUnsavedChanges()) {
            val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme).apply {
                setTitle(R.string.discard_edit_profile)
                setMessage(R.string.discard_edit_profile_text)
                setPositiveButton(R.string.yes) { di, i ->
                    di.dismiss()
                    requireActivity().finish()
                }
                setNeutralButton(R.string.no) { di, _ ->
                    di.dismiss()
                }
            }
            alertDialog = builder.show()
            true
        } else {
            false
        }
    }

    fun isEditAllowed(): Boolean {
        return true
    }

    fun isPhotoEditable(): Boolean {
        return isEditAllowed()
    }

    fun showPhotoError() {
        Toast.makeText(activity, R.string.could_not_retrieve_photo_, Toast.LENGTH_SHORT).show()
    }

    /**
     * True when the loaded avatar has a non-blank URL and is not flagged as default, or when a
     * newly picked URI has a non-blank path without "default_avatar" in it. A null editUri makes
     * the second half false, because a null path compares unequal to false. For example, a picked
     * path ending in default_avatar.png contributes false, so the result then depends only on the
     * loaded avatar. The photo chooser receives this flag.
     */
    fun hasCustomAvatar(): Boolean {
        return (!mDataModel.profileData?.user?.avatar?.url.isNullOrBlank() &&
            mDataModel.profileData?.user?.avatar?.isDefaultAvatar == false) ||
            (mDataModel.editUri?.path?.contains("default_avatar") == false &&
                !mDataModel.editUri?.path.isNullOrBlank())
    }

    /**
     * Only the three picker request codes are forwarded to the content picker, which started those
     * intents through startIntent; any other request code is ignored here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            8761, 8762, 8763 -> mContentPickerManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model is created before initContentPicker so that the picker callbacks have a model
        // to write into. The observer in observeViewModel later replaces it with each model
        // emitted by the view model.
        mDataModel = EditProfileModel()
        initContentPicker()
        mViewModel = ViewModelProvider(this).get(EditUserProfileViewModel::class.java)
        // Loading starts in onCreate, before the view exists. Results reach the UI only through
        // the LiveData observers attached in onViewCreated.
        mViewModel.loadProfile(ProgramStatePreferences.getProfileId(), cacheManager.sessionCache.userId)
        // The launcher has to be registered during creation, before the fragment is started. Each
        // launch carries a permission and an action, and the result pairs the grant flag with that
        // same action, so the action runs only once the permission is granted.
        mCameraPermissionLauncher = registerForActivityResult(RequestPermissionContract()) { result ->
            if (result.first) {
                result.second.invoke()
            } else {
                val snackbar = Snackbar.make(
                    mViewBinder.editProfileContent,
                    R.string.permission_not_granted,
                    Snackbar.LENGTH_LONG
                )
                // The snackbar action sends the user to this app's system settings page, where a
                // refused permission can be granted by hand.
                snackbar.setAction("Launch") {
                    openAppSettings()
                }
                snackbar.show()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinder = EditProfileBinding.inflate(inflater, container, false)
        return mViewBinder.root
    }

    override fun onDestroy() {
        // Both launchers are unregistered before the fragment is destroyed. The view model's
        // subscriptions are disposed only when it is not kept across a configuration change.
        fieldUpdateLauncher.unregister()
        mCameraPermissionLauncher.unregister()
        // A null activity also takes this branch, so subscriptions are disposed whenever a
        // configuration change cannot be confirmed.
        if (activity?.isChangingConfigurations != true) {
            mViewModel.disposeSubscriptions()
        }
        super.onDestroy()
    }

    override fun onPause() {
        // Dismissing here keeps the discard prompt from outliving the visible fragment.
        alertDialog?.dismiss()
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        // Code 0 is the request code passed to PermissionHelper in onRefreshRequested. The chooser
        // opens only when there is exactly one result and it is granted; anything else, including
        // an empty result array, shows the settings snackbar.
        if (requestCode == 0) {
            if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mContentPickerManager.showPhotoChooser(hasCustomAvatar(), CropMode.CROP_SQUARE)
                Snackbar.make(mViewBinder.editProfileContent, R.string.permission_granted, Snackbar.LENGTH_SHORT).show()
            } else {
                val snackbar = Snackbar.make(
                    mViewBinder.editProfileContent,
                    R.string.permission_not_granted,
                    Snackbar.LENGTH_LONG
                )
                snackbar.setAction("Launch") {
                    openAppSettings()
                }
                snackbar.show()
            }
        }
    }

    private fun openAppSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package URI points the settings screen at this app. When no activity is attached,
        // the intent is built but never started.
        val uri = Uri.fromParts("package", activity?.packageName, null)
        intent.data = uri
        activity?.startActivity(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    fun onRefreshRequested() {
        // Nothing happens until profile data has loaded, because the chooser needs
        // hasCustomAvatar, which reads that data.
        if (mDataModel.profileData != null) {
            val permissions: MutableMap<String?, String> = HashMap()
            // From API 33 onward, images are read through READ_MEDIA_IMAGES; older versions ask
            // for WRITE_EXTERNAL_STORAGE. Both use the same rationale text.
            if (Build.VERSION.SDK_INT >= 33) {
                permissions[Manifest.permission.READ_MEDIA_IMAGES] = getString(R.string.write_to_external_storage)
            } else {
                permissions[Manifest.permission.WRITE_EXTERNAL_STORAGE] = getString(R.string.write_to_external_storage)
            }
            PermissionHelper.requestPermissions(
                permissions,
                getString(R.string.file_access),
                getString(R.string.file_access_permission_description, getString(R.string.app_name)),
                R.drawable.permissions_file,
                this,
                0,
                object : PermissionHelper.Callback {
                    override fun onGranted(permissionCode: Int) {
                        // The square crop mode keeps the chosen picture square for the avatar.
                        mContentPickerManager.showPhotoChooser(hasCustomAvatar(), CropMode.CROP_SQUARE)
                    }

                    override fun onDenied(permissionCode: Int) {
                        Snackbar.make(
                            mViewBinder.editProfileContent,
                            resources.getString(R.string.write_to_external_storage_denied),
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                },
                activity
            )
        }
    }

    fun initContentPicker() {
        mContentPickerManager = ContentPicker(
            context,
            object : IntentHandler {
                override fun onUri(uri: Uri?) {
                    if (uri != null) {
                        // Profile Picture Modified by user
                        mDataModel.editUri = uri
                        if (mViewBinder != null) {
                            mViewBinder.root.post { updateAvatarImage(uri.path) }
                        }
                    } else {
                        Toast.makeText(
                            activity,
                            R.string.error_loading_image,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                // the user removed a profile picture
                override fun onBack() {
                    // Removing the picture clears both the loaded avatar URL and any pending pick,
                    // so hasCustomAvatar returns false afterwards and the avatar is redrawn with a
                    // null path.
                    mDataModel.profileData?.user?.avatar?.url = ""
                    mDataModel.editUri = null
                    updateAvatarImage(null)
                }

                override fun startIntent(intent: Intent, intentCode: Int) {
                    startActivityForResult(intent, intentCode)
                }

                override fun requestPermission(permission: String, onSuccessAction: () -> Unit) {
                    // The camera launcher's result handler invokes onSuccessAction only if this
                    // permission is granted.
                    mCameraPermissionLauncher.launch(Pair(permission, onSuccessAction))
                }
            }
        )
        // The picker is limited to image content.
        mContentPickerManager.configure(ContentType.IMAGE)
    }

    // Observes the profile data, the save result and the load errors of the view model
    fun observeViewModel() {
        mViewModel.editDataLiveData.observe(
            viewLifecycleOwner
        ) {
            // Every emission replaces the whole model, rebinds it to the layout and sends another
            // analytics event, so the tap event is tracked once per emission and not once per
            // screen.
            mDataModel = it
            Analytics.track(
                AnalyticsEvent(ANALYTICS_PATH, "ADV:Profile:Edit:tap", mDataModel.profileData?.profileId)
            )

            // Bind model to UI.
            mViewBinder.dataModel = mDataModel
            mViewBinder.fragment = this

            // Show the content state once profile data is available
            if (it.profileData != null)
                // State 0 is set only when profile data exists, so an emission without data leaves
                // the state view as it was.
                mViewBinder.stateView.setViewState(0)
        }

        // The progress dialog is dismissed first in both cases. A null value means the save
        // succeeded, which shows the saved toast and closes the activity.
        mViewModel.errorResponseLiveData.observe(
            viewLifecycleOwner
        ) { apiError ->
            dismissProgress()
            if (apiError != null) {
                // The error handler maps the raw error to a response carrying a code, and that
                // code picks the branch in onSaveError.
                errorHandler.handle(apiError) { response -> onSaveError(apiError, response) }
            } else {
                ToastUtil.showSaved(R.string.profile_saved)
                activity?.finish()
            }
        }

        mViewModel.exceptionLiveData.observe(viewLifecycleOwner) { error ->
            errorHandler.handle(error) { errorCode ->
                // 1001: connection error, offer to retry loading
                if (errorCode.code == 1001) {
                    DialogUtil.showUserActionPrompt(activity) {
                        // Retrying repeats the same load call made in onCreate, with the stored
                        // profile id and the session's user id.
                        mViewModel.loadProfile(ProgramStatePreferences.getProfileId(), cacheManager.sessionCache.userId)
                    }
                } else {
                    ToastUtil.showToast(R.string.api_404_error)
                }
            }
        }
    }

    private fun onSaveError(apiError: ApiError, response: ApiError) {
        // 1000: offline, 1001: connection error, 1002: api error
        when (response.code) {
            1000 -> DialogUtil.showOfflineDialog(activity, false, false)
            1001 -> DialogUtil.showUserActionPrompt(
                activity
            ) { saveProfile() }

            1002 -> {
                // Only the title of the first error is shown, even when the response holds several
                // errors.
                if (response.hasErrors()) {
                    DialogUtil.showMessage(
                        activity,
                        response.errors[0].title,
                        false
                    )
                } else {
                    ToastUtil.showToast(R.string.api_404_error)
                }
                val analyticsEvent = AnalyticsEvent(ANALYTICS_PATH, "ADV:Profile:Edit:error", ProgramStatePreferences.getProfileId())
                Analytics.track(analyticsEvent)
                Analytics.trackError(analyticsEvent, apiError)
                // The same save error is logged as fatal for an active user and as a warning
                // otherwise; an unknown active state counts as not active.
                if (mDataModel.profileData?.user?.isActive == true) {
                    Analytics.trackFatal(
                        analyticsEvent.detail,
                        analyticsEvent.message
                    )
                } else {
                    Analytics.trackWarning(
                        analyticsEvent.detail,
                        analyticsEvent.message
                    )
                }
            }

            else ->
                ToastUtil.showToast(R.string.api_404_error)
        }
    }

    fun hasUnsavedChanges(): Boolean {
        // Either a pending avatar edit or changed fields counts as unsaved; handleBackPress relies
        // on this check.
        return (mViewModel.hasEditData() || mViewModel.hasChanges())
    }

    private fun updateAvatarImage(path: String?) {
        try {
            // The new path takes part in the load together with the current avatar data. Any
            // exception is caught and turned into the photo error toast, so a bad image cannot
            // crash the screen.
            ProfileUtils.loadAvatar(
                mViewBinder.userAvatar,
                mDataModel.profileData?.user?.avatar,
                path
            )
        } catch (e: Exception) {
            e.printStackTrace()
            showPhotoError()
        }
    }

    override fun onItemViewToggled(view: View, optedIn: Boolean, field: ContentItem) {
        Logger.debug("checked")
        // The opt-in state is stored as the string "true" or "false" in the field's value.
        field.value = optedIn.toString()
    }

    override fun onItemRemoved(field: ContentItem) {
        Logger.debug(field.name + "clicked")
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(field.label)
        builder.setNegativeButton(R.string.dismiss) { dialogInterface, i -> }
        val layout = layoutInflater.inflate(R.layout.alert_search_in_list, null)
        // The cast makes this the field's own options list, not a copy, so the placeholder
        // inserted below changes field.options itself until the dismiss listener removes it again.
        val list = field.options as ArrayList<Option>
        val optionPlaceholder = Option().apply { label = field.placeholder }

        // Add placeholder as first option for optional fields
        if (!field.isRequired) {
            // Optional fields get an extra first entry labelled with the field's placeholder,
            // giving the user an entry to pick at the top of the list.
            list.add(0, optionPlaceholder)
        }
        val listOptionAdapter = OptionAdapter(list)
        layout.requireViewById<RecyclerView>(R.id.alert_list_search).apply {
            adapter = listOptionAdapter
            addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        }
        layout.requireViewById<SearchView>(R.id.alert_search_et)
            .setOnQueryTextListener(OnQueryTextListener(listOptionAdapter))
        builder.setView(layout)
        val alertDialog = builder.create()
        val window = alertDialog.window
        // The keyboard stays hidden when the dialog opens, even though it contains a search view.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        alertDialog.show()
        // The listener is attached after show. It holds the dialog so that choosing an option can
        // dismiss it.
        listOptionAdapter.setOnOptionSelectedListener(FieldOptionSelectListener(field, alertDialog))

        // remove placeholder after its use
        if (!field.isRequired) {
            // Every dismissal, whether by selecting, by the dismiss button or by cancelling, takes
            // the placeholder back out, so repeated openings do not pile up placeholders.
            alertDialog.setOnDismissListener { dialogInterface ->
                (field.options as ArrayList<Option>).remove(optionPlaceholder)
            }
        }
    }

    override fun onItemSelected(field: ContentItem) {
        // The contract's result callback receives the updated field and logs its name.
        fieldUpdateLauncher.launch(field)
    }

    override fun onItemAction(field: ContentItem?, dateMode: Int, listener: DatePickerDialog.DatePicker) {
        // The picker starts from the field's current value, read with the pattern "yyyy-MM-dd",
        // and reports back through the listener supplied by the caller.
        DatePickerDialog.newInstance(
            dateMode,
            field?.value,
            "yyyy-MM-dd",
            true,
            listener
        ).show(requireActivity().supportFragmentManager, "datePicker")
    }

    // Listener for search queries
    class OnQueryTextListener(private val listOptionAdapter: OptionAdapter) :
        SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            // Filtering runs only when the query is submitted. Returning false leaves the submit
            // event to the search view's default handling.
            listOptionAdapter.filter.filter(query)
            return false
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            // This method will be called as search query changes. Don't filter on each key
            // stroke, otherwise lags occur
            return false
        }
    }

    // After selection, update UI component and close dialog.
    class FieldOptionSelectListener(
        private var field: ContentItem,
        private val alertDialog: AlertDialog
    ) :
        OptionAdapter.OptionSelectListener {

        override fun onOptionSelected(option: Option) {
            // Both the shown label and the stored value are copied from the option, and
            // notifyChange makes views bound to the field refresh.
            field.displayValue = option.label
            field.value = option.value
            field.notifyChange()

            // Dismissing also fires the placeholder-removal listener for optional fields.
            alertDialog.dismiss()

            Logger.debug(field.value + "selected")
        }
    }

    private fun saveProfile() {

        UIUtil.hideKeyboardFromActivity(activity)
        showProgress()

        // Only changed fields are sent. With none, the activity closes without a network call,
        // after closing the progress dialog that was just opened.
        val changedFields = mViewModel.getChangedFields()

        if (changedFields.isNotEmpty()) {
            mViewModel.saveProfile(
                ProgramStatePreferences.getSessionId(),
                ProgramStatePreferences.getCurrentProgramId(),
                changedFields
            )
        } else {
            dismissProgress()
            activity?.finish()
        }
    }

    fun validateAndSave() {
        // Validation fails here only when the photo is not editable or the profile has not loaded.
        // The failure is tracked with a fixed message, and no save happens.
        if (!isPhotoEditable() || mDataModel.profileData == null) {
            val analyticsEvent = AnalyticsEvent(
                ANALYTICS_PATH,
                "ADV:Profile:Edit:error",
                ProgramStatePreferences.getProfileId()
            )
            analyticsEvent.message = "validateAll error"
            analyticsEvent.detail = "missing field or wrong format of input"
            Analytics.track(analyticsEvent)
            return
        }

        // Queue the image upload, and then update the profile
        if (mViewModel.hasEditData()) {
            // The image job is only queued with the job manager; saveProfile below runs straight
            // away and does not wait for the upload.
            val uploadProfileImageJob = UploadProfileImageJob(
                mDataModel.editUri.toString(),
                ProgramStatePreferences.getCurrentUserId(),
                ProgramStatePreferences.getSessionId(),
                ProgramStatePreferences.getProfileId()
            )
            val uploadProfileJobManager = apiJobManagerHandler.jobManager
            uploadProfileJobManager.addJob(uploadProfileImageJob)
        }

        saveProfile()
    }

    fun showProgress() {
        // Any earlier dialog is closed first, so at most one progress dialog is shown. It cannot
        // be cancelled, and only dismissProgress closes it.
        dismissProgress()
        progressDialog = ProgressDialog(activity)
        progressDialog?.setCancelable(false)
        progressDialog?.setMessage(getString(R.string.awaiting_awesomeness))
        progressDialog?.show()
    }

    private fun dismissProgress() {
        progressDialog?.dismiss()
    }

    // notified when selection is made using calendar
    override fun onItemUpdated(date: DateSelection?, field: ContentItem?) {
        // A null selection changes nothing. A "no date" selection clears the field to an empty
        // string.
        if (date != null) {
            val dateStr: String

            if (date.isNoDate) {
                dateStr = ""
            } else {
                val calendar = Calendar.getInstance()
                // This sets year, month and day with hour and minute both 0, and the next line
                // sets the seconds to 0, so the stored text is just the day in "yyyy-MM-dd" form.
                calendar[date.year, date.month, date.day, 0] = 0
                calendar[Calendar.SECOND] = 0
                dateStr = DateUtil.format(calendar.time, "yyyy-MM-dd")
            }

            field?.let {
                it.value = dateStr
                // The display text is rebuilt from the updated field by
                // ProfileUtils.fieldFormatter, called as a function of the field.
                it.displayValue = (ProfileUtils.fieldFormatter as (ContentItem) -> String).invoke(it)
                it.notifyChange()
            }
        }
    }

    companion object Factory {
        /**
         * Every analytics event built in this class uses this path.
         */
        private const val ANALYTICS_PATH = "personal_profile"

        /**
         * Returns a new instance with no arguments; the profile to edit comes from
         * ProgramStatePreferences in onCreate.
         */
        fun create(): EditProfileFragment {
            return EditProfileFragment()
        }
    }
}
