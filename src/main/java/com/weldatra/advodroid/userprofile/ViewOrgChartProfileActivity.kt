/*
 * Opens the profile screen through UserProfileActivity. Its intent uses the same "user_id" extra
 * that the parent's onCreate reads.
 */
package com.weldatra.advodroid.userprofile

import android.content.Context
import android.content.Intent

class ViewOrgChartProfileActivity : UserProfileActivity() {
    companion object {
        fun createIntent(context: Context?, userId: String?) : Intent {
            val intent = Intent(context, ViewOrgChartProfileActivity::class.java)
            intent.putExtra("user_id", userId)
            return intent
        }
    }
}
