package app.profileedit

import android.net.Uri
import com.weldatra.advodroid.api.model.AvatarInfo

/**
 * What the member types on the confirm-identity screen: first and last name and the picked avatar.
 */
class ProfileEditModel(var avatarInfo: AvatarInfo?, var imageUri: Uri?) {
    var firstName: String? = null
    var lastName: String? = null
}
