package app.profiledata;

import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.api.model.AvatarInfo;

import java.io.Serializable;

/**
 * The member a profile belongs to: name, role and avatar, and whether a new avatar is still being
 * uploaded.
 */
public class ProfileUser implements Serializable, Cloneable {

    @SerializedName("name")
    private String name;
    @SerializedName("role")
    private String role;
    @SerializedName("avatar")
    private AvatarInfo avatarInfo;
    @SerializedName("is_uploading")
    private boolean uploading;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public boolean isUploading() {
        return uploading;
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    @Override
    public ProfileUser clone() {
        try {
            return (ProfileUser) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
