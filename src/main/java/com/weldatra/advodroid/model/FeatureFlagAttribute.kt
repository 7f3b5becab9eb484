/*
 * Key and value attribute of a feature flag. programId defaults to
 * ProgramStatePreferences.getCurrentUserId() at construction, and JSON program_id replaces it.
 */
package com.weldatra.advodroid.model

import com.google.gson.annotations.SerializedName
import app.injection.ProgramStatePreferences
import java.io.Serializable

class FeatureFlagAttribute : Serializable{
    @SerializedName("key")
    var key: String = ""
    @SerializedName("value")
    var value: String = ""
    @SerializedName("program_id")
    var programId: String = ProgramStatePreferences.getCurrentUserId()
}
