/*
 * Backs a profile edit screen. It loads a profile feed and keeps it as a baseline, and keeps a
 * second copy inside an edit model. It compares the two to detect and collect changed values, then
 * submits the changes. loadProfile must run first, because the diff methods and saveProfile read
 * the state and id it stores. Results and errors are published through LiveData, and subscriptions
 * are held in a CompositeDisposable that disposeSubscriptions releases.
 */
package com.weldatra.advodroid.userprofile.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import logging.Logger
import com.weldatra.advodroid.api.model.ProfileDataResponse
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.util.ProfileUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import app.analytics.Analytics
import analytics.AnalyticsEvent
import io.reactivex.disposables.CompositeDisposable
import api.ApiError
import api.ApiErrorCallback
import api2.ContentApiService
import profile.ContentItem as Field
import profile.ProfileData
import app.profiledata.ProfileUser
import com.weldatra.advodroid.app.model.EditProfileModel
import app.feed.FeedRepository
import vm.a0_2
import json.JsonUtils
import javax.inject.Inject

@HiltViewModel
class EditUserProfileViewModel @Inject constructor(
	private val cacheManager: CacheManager,
	val userActionService: ContentApiService,
	private val profileRepository: FeedRepository
) : ViewModel() {

	private val _editDataLiveData = MutableLiveData<EditProfileModel>()
	val editDataLiveData: LiveData<EditProfileModel>
		get() = _editDataLiveData
	val errorResponseLiveData = MutableLiveData<ApiError?>()
	private val _exceptionLiveData = MutableLiveData<Throwable>()
	val exceptionLiveData: LiveData<Throwable>
		get() = _exceptionLiveData
	val disposables = CompositeDisposable()
	/**
	 * Baseline as loaded from the feed. It is never modified here, so every diff compares against
	 * it.
	 */
	private var profileData: ProfileData? = null
	/**
	 * Edit model whose profile data is rebuilt from the feed by serializing it to JSON and parsing
	 * it back.
	 */
	private var userEditProfileDataModel: EditProfileModel? = null

	private var profileId: String? = null

	fun disposeSubscriptions() {
		if (!disposables.isDisposed) {
			disposables.dispose()
		}
	}

	/**
	 * Returns an empty map until both baseline and edit model exist. Sections are paired by
	 * position through zip, so surplus sections in the longer list are ignored: 3 baseline
	 * sections against 2 edited ones compares only the first two. A later section's change
	 * overwrites an earlier one with the same key.
	 */
	fun getChangedFields(): Map<String, String> {
		val result = mutableMapOf<String, String>()
		val startProfile: ProfileData = profileData ?: return result
		val editProfile = userEditProfileDataModel ?: return result

		// Iterate over groups
		if (startProfile.getSections() != null && editProfile.getProfileData()?.getSections() != null) {
			startProfile.getSections()!!.zip(editProfile.getProfileData()?.getSections()!!)
				.forEach { (startGroup, editGroup) ->
					// Diff the fields of this group
					val startFields: List<Field>? = startGroup.getFields()?.let { a0_2.u0(it) }
					val editFields: List<Field>? = editGroup.getFields()?.let { a0_2.u0(it) }

					val changes = ProfileUtils.getChangedFieldValues(
						startFields,
						editFields,
						{ field1: Field, field2: Field -> ProfileUtils.isSameValue(field1.getValue(), field2.getValue()) }
					)
					// Put the changes directly into the main result
					result.putAll(changes)
				}
		}

		// Check the avatar too
		val originalAvatar = startProfile.getUser()?.getAvatar()?.url
		val newAvatar = editProfile.getProfileData()?.getUser()?.getAvatar()?.url
		if (!ProfileUtils.isSameValue(originalAvatar, newAvatar)) {
			// A removed avatar is reported as an empty string rather than being omitted.
			result["avatar_url"] = editProfile.getProfileData()?.getUser()?.getAvatar()?.url ?: ""
		}

		return result
	}

	/**
	 * True only once loadProfile has built a model and that model carries edit data.
	 */
	fun hasEditData(): Boolean {
		return if (userEditProfileDataModel != null) {
			userEditProfileDataModel?.getEditData() != null
		} else false
	}

	fun loadProfile(profileId: String, editableFields: Set<String>) {
		this.profileId = profileId

		val feedSingle = profileRepository.getFeed(profileId)

		// A null feed is ignored, leaving earlier state untouched. Both fields are set before the
		// model is published, so observers reacting to it see consistent diff state.
		val disposable = feedSingle.subscribe(
			{ feed ->
				if (feed != null) {
					profileData = feed
					val data = JsonUtils.fromJson(JsonUtils.toJson(feed), ProfileData::class.java)

					val newModel = EditProfileModel().apply {
						setProfileData(data)
						setEditableFields(editableFields)
					}

					userEditProfileDataModel = newModel
					// setValue must run on the main thread, while the error path uses postValue,
					// which may run on any thread.
					_editDataLiveData.value = newModel
				}
			},
			{ throwable ->
				Logger.error(throwable)
				_exceptionLiveData.postValue(throwable)
			}
		)

		// Registered so that disposeSubscriptions cancels a load that is still pending.
		disposables.add(disposable)

		// Fast path: Show cached image immediately
		val cachedProfile = cacheManager.getUserProfile()
		// Publishes an avatar-only model from the cache right away. It does not touch
		// userEditProfileDataModel, so diffs are unaffected.
		if (cachedProfile?.getUser()?.getAvatar() != null) {
			_editDataLiveData.value = EditProfileModel().apply {
				setAvatarInfo(cachedProfile.getUser()!!.getAvatar())
			}
		}
	}

	/**
	 * False before any load. Otherwise true when the user data or any section differs; unlike
	 * getChangedFields, a section count mismatch is decided by listsEqualBy.
	 */
	fun hasChanges(): Boolean {
		val start: ProfileData = profileData ?: return false
		val edit: EditProfileModel = userEditProfileDataModel!!

		// 1. Check Basic Profile Data
		val sameBasic =
			isSameProfileData(start.getUser(), edit.getProfileData()?.getUser())

		// 2. Check Sections Data
		val sameSections = ProfileUtils.listsEqualBy(
			start.getSections(),
			edit.getProfileData()?.getSections(),
			{ group1, group2 ->
				val startFields: List<Field>? = group1.getFields()?.let { a0_2.u0(it) }
				val editFields: List<Field>? = group2.getFields()?.let { a0_2.u0(it) }
				ProfileUtils.listsEqualBy(
					startFields,
					editFields,
					{ field1: Field, field2: Field -> ProfileUtils.isSameValue(field1.getValue(), field2.getValue()) }
				)
			}
		)

		return !(sameBasic && sameSections)
	}

	/**
	 * Two null users compare equal, since each null-safe call yields null on both sides.
	 */
	fun isSameProfileData(data1: ProfileUser?, data2: ProfileUser?): Boolean {
		return data1?.isEnabled() == data2?.isEnabled() &&
			ProfileUtils.isSameValue(data1?.getName(), data2?.getName()) &&
			ProfileUtils.isSameValue(data1?.getBio(), data2?.getBio()) &&
			ProfileUtils.isSameValue(data1?.getAvatar()?.url, data2?.getAvatar()?.url) &&
			ProfileUtils.listsEqualBy(
				data1?.getFields(),
				data2?.getFields(),
				{ field1: Field, field2: Field -> ProfileUtils.isSameValue(field1.getValue(), field2.getValue()) }
			)
	}

	/**
	 * Does nothing when the currently published model has no request. Relies on profileId stored
	 * by loadProfile.
	 */
	fun saveProfile(sessionId: String, programId: String, changedMap: Map<String, String>) {

		editDataLiveData.value?.getProfileData()?.getRequest()?.let {
			userActionService.requestProfile(
				sessionId,
				it,
				profileId!!,
				programId,
				changedMap,
				{ response: ProfileDataResponse ->
					cacheManager.saveUserProfile(response.data)

					Analytics.track(AnalyticsEvent("personal_profile", "ADV:Profile:Edit:save", profileId!!))
					// The edited user's enabled flag selects which save event is tracked.
					if (userEditProfileDataModel!!.getProfileData()?.getUser()?.isEnabled() == true) {
						Analytics.trackEnabledProfileSave()
					} else {
						Analytics.trackProfileSave()
					}
					// A null error tells observers the save succeeded.
					errorResponseLiveData.value = null
				},
				object : ApiErrorCallback() {
					// Each failure kind keeps the base handling, then publishes the error for the
					// screen.
					override fun onFailure(errorResponse: ApiError) {
						super.onFailure(errorResponse)
						errorResponseLiveData.value = errorResponse
					}

					override fun onNetworkError(errorResponse: ApiError) {
						super.onNetworkError(errorResponse)
						errorResponseLiveData.value = errorResponse
					}

					override fun onServerError(errorResponse: ApiError) {
						super.onServerError(errorResponse)
						errorResponseLiveData.value = errorResponse
					}
				}
			)
		}
	}
}
