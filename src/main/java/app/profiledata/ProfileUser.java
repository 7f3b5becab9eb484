package app.profiledata;

import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.api.model.AvatarInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The member a profile belongs to: name, role and avatar, and whether their name and photo are
 * still to reach the server.
 */
public class ProfileUser implements Serializable, Cloneable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;
    @SerializedName("role")
    private String role;
    @SerializedName("avatar")
    private AvatarInfo avatarInfo;
    @SerializedName("is_uploading")
    private boolean uploading;
    @SerializedName("publishing_configuration")
    private PublishingConfiguration publishingConfiguration;

    /** What the member may publish: content settings, what they may create and edit, and where. */
    public static class PublishingConfiguration implements Serializable {
        @SerializedName("content_settings")
        private List<String> contentSettings;
        @SerializedName("create_content")
        private List<String> createContentConfig;
        @SerializedName("edit_content")
        private List<String> editContentConfig;
        @SerializedName("contributor_channels")
        private List<String> contributorChannels;

        public List<String> getContentSettings() {
            return contentSettings;
        }

        public List<String> getCreateContentConfig() {
            return createContentConfig;
        }

        public List<String> getEditContentConfig() {
            return editContentConfig;
        }

        public List<String> getContributorChannels() {
            return contributorChannels;
        }
    }

    public PublishingConfiguration getPublishingConfiguration() {
        return publishingConfiguration;
    }
    @SerializedName("private_profile")
    private boolean privateProfile;
    @SerializedName("identity_confirmed")
    private boolean identityConfirmed;
    @SerializedName("bio")
    private String bio;
    @SerializedName("enabled")
    private boolean enabled;
    @SerializedName("is_active")
    private boolean active;
    /** The profile's fields, all sections together. */
    @SerializedName("fields")
    private List<profile.ContentItem> fields;

    public String getBio() {
        return bio;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isActive() {
        return active;
    }

    public List<profile.ContentItem> getFields() {
        return fields;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The member keeps the profile hidden from other members. */
    public boolean isPrivate() {
        return privateProfile;
    }

    /** The member has not yet confirmed their name and photo. */
    public boolean isIdentityUnconfirmed() {
        return !identityConfirmed;
    }

    public String getRole() {
        return role;
    }

    public AvatarInfo getAvatarInfo() {
        return avatarInfo;
    }

    public AvatarInfo getAvatar() {
        return avatarInfo;
    }

    public void setAvatar(AvatarInfo avatarInfo) {
        this.avatarInfo = avatarInfo;
    }

    /**
     * The member's name and photo have not reached the server yet: the identity is still to be
     * confirmed, or a new photo is still being uploaded.
     */
    public boolean isUploading() {
        return uploading || !identityConfirmed;
    }

    @Override
    public ProfileUser clone() {
        try {
            return (ProfileUser) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
