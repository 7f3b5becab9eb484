/*
 * Shows one image, given by the image_url extra, in an activity; a blank or invalid URL shows a
 * toast and finishes. The image is loaded into the binding's image view, and showImage runs once
 * loading succeeds. A back press not taken by a dispatcher callback also plays a slide-down exit
 * and launches the main activity.
 */
package com.weldatra.advodroid.customviews

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding2.ScImageViewBinding
import glide.ImageLoadListener
import app.glide.ImageLoader
import toast.ToastHelper
import com.weldatra.advodroid.activity.GestureBackActivity
import com.weldatra.advodroid.util.ConnectivityUtil
import com.weldatra.advodroid.util.ui.UIUtil
import app.injection.ProgramStatePreferences
import com.weldatra.dig.android.googleplay.R

class SCImageViewer : GestureBackActivity() {

    var binding: ScImageViewBinding? = null

    override fun onBackPressed() {
        // Checked before super, which hands the press to those callbacks; only an unhandled press
        // runs close.
        val handledByCallback = onBackPressedDispatcher.hasEnabledCallbacks()
        super.onBackPressed()
        if (!handledByCallback) close()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        val imageUrl = getImageUrl(getIntent())
        val profileId = getProfileId(intent)

        binding = DataBindingUtil.setContentView(this, R.layout.sc_image_view)
        if (!imageUrl.isBlank() && ConnectivityUtil.isValidUrl(imageUrl)) {
            binding?.run {
                ImageLoader
                    .load(this@SCImageViewer, imageUrl, object: ImageLoadListener<Drawable> {
                        override fun onLoadSuccess() {
                            showImage()
                        }

                        override fun onLoadFailed() {
                        }

                    })
                    .asDrawable()
                    .into(image)
            }
        } else {
            ToastHelper.show(this, getString(R.string.login_error_screen), 0)
            finish()
        }
    }

    private fun getProfileId(intent: Intent?): String {
        // A missing extra falls back to the stored profile id.
        return intent?.getStringExtra("profile_id") ?:
            ProgramStatePreferences.profileId
    }

    fun getImageUrl(intent: Intent?): String {
        // A missing extra yields an empty string, which onCreate rejects as blank.
        return intent?.getStringExtra("image_url") ?: ""
    }
    fun close() {
        overridePendingTransition(0, R.anim.slide_down)
        UIUtil.launchMainActivity(this)
    }

    override fun usesGestures(): Boolean {
        return true
    }
}
