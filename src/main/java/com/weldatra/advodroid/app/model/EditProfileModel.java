package com.weldatra.advodroid.app.model;

import android.net.Uri;

import androidx.databinding.BaseObservable;

import com.weldatra.advodroid.api.model.AvatarInfo;

import java.util.Collections;
import java.util.Set;

import profile.ProfileData;

/**
 * What the profile editor shows and changes: a copy of the member's profile, the fields the member
 * may edit, the avatar to show and a newly picked photo (the edit data) still to be uploaded.
 */
public class EditProfileModel extends BaseObservable {
    public ProfileData profileData;
    public Uri editUri;
    public AvatarInfo avatarInfo;
    private Set<String> editableFields = Collections.emptySet();

    public ProfileData getProfileData() {
        return profileData;
    }

    public void setProfileData(ProfileData profileData) {
        this.profileData = profileData;
    }

    public Uri getEditUri() {
        return editUri;
    }

    public void setEditUri(Uri editUri) {
        this.editUri = editUri;
    }

    /** The newly picked photo, null while the member has picked none. */
    public Uri getEditData() {
        return editUri;
    }

    public void setEditableFields(Set<String> editableFields) {
        this.editableFields = editableFields;
    }

    /** A field is editable when the server marks it so or the model names it. */
    public boolean isEditable(profile.ContentItem field) {
        return field.editable || editableFields.contains(field.getName());
    }

    public AvatarInfo getAvatarInfo() {
        return avatarInfo;
    }

    public void setAvatarInfo(AvatarInfo avatarInfo) {
        this.avatarInfo = avatarInfo;
    }
}
