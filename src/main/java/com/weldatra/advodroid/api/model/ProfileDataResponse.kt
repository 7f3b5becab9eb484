/*
 * Wraps the ProfileData found under the response's "data" key, which may be null.
 */
package com.weldatra.advodroid.api.model

import com.google.gson.annotations.SerializedName
import profile.ProfileData

class ProfileDataResponse {
    @SerializedName("data")
    var data: ProfileData? = null
}
