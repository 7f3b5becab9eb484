package profile;

import app.profiledata.ProfileUser;

import com.google.gson.annotations.SerializedName;
import com.weldatra.advodroid.api.model.iaction.Request;

import java.io.Serializable;
import java.util.List;

/**
 * A member's profile, as the server sends it.
 */
public class ProfileData implements Serializable, Cloneable {

    private String userId;
    private String userName;
    private String advocateId;
    private ProfileUser user;
    private String sourceId;
    @SerializedName("id")
    private String profileId;
    /** The profile's sections of fields, and where the member's own profile sends its edits. */
    @SerializedName("sections")
    private List<ContentSection> sections;
    @SerializedName("request")
    private Request request;

    public String getProfileId() {
        return profileId;
    }

    public List<ContentSection> getSections() {
        return sections;
    }

    public Request getRequest() {
        return request;
    }

    public String getUserId() {
        return userId;
    }

    /** The profile's id, under the name the profile screens read it by. */
    public String getId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAdvocateId() {
        return advocateId;
    }

    public void setAdvocateId(String advocateId) {
        this.advocateId = advocateId;
    }

    public ProfileUser getUser() {
        return user;
    }

    public void setUser(ProfileUser user) {
        this.user = user;
    }

    /** The id the profile's posts are looked up under. */
    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /** The member, under the names some screens read it by. */
    public ProfileUser getProfileUser() {
        return user;
    }

    public ProfileUser getProfile() {
        return user;
    }

    /** A copy whose member can be changed without changing this profile. */
    @Override
    public ProfileData clone() {
        try {
            ProfileData copy = (ProfileData) super.clone();
            copy.user = user != null ? user.clone() : null;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
