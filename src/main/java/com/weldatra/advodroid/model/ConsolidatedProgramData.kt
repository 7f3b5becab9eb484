/*
 * Gson model combining a program, its membership and feature flags; profileDate has no
 * SerializedName, so Gson maps it by field name.
 */
package com.weldatra.advodroid.model

import com.google.gson.annotations.SerializedName
import profile.ProfileData

class ConsolidatedProgramData {
    @SerializedName("program")
    val program: Program? = null
    @SerializedName("program_membership")
    val programMembership: ProgramMembership? = null
    @SerializedName("feature_flags")
    val featureFlags: List<FeatureFlag>? = null
    var profileDate: ProfileData? = null
}
