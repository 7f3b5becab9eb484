/*
 * Builds and launches prefilled email intents, one for app feedback and one for a data export or
 * erasure request. Each method reads the cached user email and the stored profile id, fills string
 * resources with those values, sets the message/rfc822 type and starts a chooser from the given
 * activity. Any Exception thrown while building or launching is caught, so callers never see a
 * failure. Only the feedback path reports its outcome to analytics.
 */
package com.weldatra.advodroid.util

import analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.os.Build
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.dig.android.googleplay.R
import app.injection.ProgramStatePreferences
import app.events.AnalyticsEvent
import java.util.Locale

object FeedbackEmailHelper {

    /**
     * The body arguments go in the order the feedback_body format expects: app version, email,
     * device info, device model, profile id, then the default locale string such as "en_US".
     */
    fun sendFeedback(activity: Activity) {
        try {
            val email: String =
                CacheManager.getInstance().programDataCache.email()
            val appVersion: String =
                CacheManager.getInstance().programDataCache.appVersion()
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_EMAIL,
                arrayOf(activity.getString(R.string.feedback_email)))
            intent.putExtra(Intent.EXTRA_SUBJECT,
                activity.getString(R.string.feedback_subject, ConnectivityUtil.getDeviceInfo(activity)))
            intent.putExtra(Intent.EXTRA_TEXT,
                activity.getString(
                    R.string.feedback_body,
                    appVersion,
                    email,
                    ConnectivityUtil.getDeviceInfo(activity),
                    Build.MODEL,
                    ProgramStatePreferences.getProfileId(),
                    Locale.getDefault().toString()))
            // The rfc822 type steers the chooser toward email clients rather than every app that
            // accepts plain text.
            intent.type = "message/rfc822"
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.send_feedback)))
            // Tracked once startActivity returns without throwing, so success means the chooser
            // opened, not that a message was sent.
            Analytics.track(AnalyticsEvent().setEventName("ADV:Feedback:success"))
        } catch (e: Exception) {
            Analytics.track(AnalyticsEvent().setEventName("ADV:Feedback:error"))
        }
    }

    /**
     * isExport chooses the subject, body and chooser title together. The recipients come from the
     * cached GDPR contacts rather than the feedback address.
     */
    fun sendDataEmail(activity: Activity, isExport: Boolean) {
        try {
            val email: String =
                CacheManager.getInstance().programDataCache.email()
            val profileId: String = ProgramStatePreferences.getProfileId()
            // A missing membership id becomes an empty string, unlike the name, which falls back
            // to "n/a".
            val membershipId: String = ProgramStatePreferences.getProgramMembershipId().orEmpty()
            val na = "n/a"
            // Stays "n/a" when no profile is cached or the built full name is blank.
            var name: String? = na
            CacheManager.getInstance().userProfile?.let { profile ->
                val fullName = ProfileUtils.buildFullName(profile)
                name = if (fullName.isBlank()) {
                    na
                } else {
                    fullName
                }
            }
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(
                Intent.EXTRA_EMAIL,
                CacheManager.getInstance().programDataCache.getGdprContacts())
            intent.putExtra(
                Intent.EXTRA_SUBJECT,
                when {
                    isExport -> activity.getString(R.string.export_data_subject, email)
                    else -> activity.getString(R.string.forget_me_subject, email)
                },
            )
            intent.putExtra(
                Intent.EXTRA_TEXT,
                when {
                    // Both bodies take the same eight arguments in the same order. The email fills
                    // two slots, and three slots are always "n/a".
                    isExport -> activity.getString(
                        R.string.export_me_body,
                        email,
                        name,
                        na,
                        na,
                        na,
                        email,
                        membershipId,
                        profileId,
                    )
                    else -> activity.getString(
                        R.string.forgot_me_body,
                        email,
                        name,
                        na,
                        na,
                        na,
                        email,
                        membershipId,
                        profileId,
                    )
                },
            )
            intent.type = "message/rfc822"
            activity.startActivity(
                Intent.createChooser(
                    intent,
                    if (isExport) {
                        activity.getString(R.string.export_my_data)
                    } else {
                        activity.getString(R.string.forget_me)
                    },
                ),
            )
        } catch (_: Exception) {
        }
    }
}
