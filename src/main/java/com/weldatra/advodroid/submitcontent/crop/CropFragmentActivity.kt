/*
 * Shows either a video trim screen or an image crop screen inside root_container, chosen by the
 * content type in the launch extras. The type defaults to IMAGE when it is absent. A launch with
 * no extras shows an error toast and finishes. Back, the action bar up button and the back
 * dispatcher all end in close(), which reports a result code and action for the content type
 * before finishing.
 */
package com.weldatra.advodroid.submitcontent.crop

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.weldatra.advodroid.AppConstants
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.app.crop.di.CropFragment
import app.crop.di.InjectableCropActivity
import app.crop.di.TrimVideoFragment
import fragments.BaseBackFragment
import com.weldatra.advodroid.submitcontent.ContentType as SubmitContentType
import com.weldatra.dig.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CropFragmentActivity : InjectableCropActivity(), BaseBackFragment.FragmentHost {

    lateinit var mContentType: SubmitContentType

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.extras?.let { extra ->
            mContentType =
                (if (extra.getSerializable("submit_content_type") != null) (extra.getSerializable(
                    "submit_content_type"
                ) as SubmitContentType)
                else SubmitContentType.IMAGE)
            var fragment: Fragment
            if (mContentType == SubmitContentType.VIDEO) {
                val videoUri = extra.getParcelable<Uri>("videoUri")
                setTitleResource(R.string.trim)
                fragment = TrimVideoFragment.newInstance(videoUri)
            } else {
                val contentUri = extra.getParcelable<Uri>("imageuri")
                setTitleResource(R.string.crop)
                // The crop mode is cast to a non-null type, so the IMAGE path needs a non-null
                // key_crop_type, which createIntent supplies.
                fragment = CropFragment.create(contentUri, extra.getSerializable("key_crop_type") as AppConstants.CropMode)
            }
            supportFragmentManager.beginTransaction().replace(R.id.root_container, fragment).commit()
            enableActionBarUp()

            // The callback is disabled during the call so that super.onBackPressed, which routes
            // back through the dispatcher, does not re-enter this callback.
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    isEnabled = false
                    onBackPressed()
                    isEnabled = true
                }
            })
        } ?: run {
            Toast.makeText(this, R.string.error_bad_screen_configuration_, Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    companion object {
        /**
         * Sets no content type, so activities launched this way always take the IMAGE crop path.
         */
        fun createIntent(context: Context?, uri: Uri?, cropType: AppConstants.CropMode?): Intent {
            val intent = Intent(context, CropFragmentActivity::class.java)
            intent.putExtra("imageuri", uri)
            intent.putExtra("key_crop_type", cropType)
            return intent
        }
    }

    /**
     * close() sets the result and calls finish() before super runs, so the caller receives
     * close()'s result code.
     */
    override fun onBackPressed() {
        close()
        WeldaTraApplication.getInstance().skipSessionGuard = true
        super.onBackPressed()
    }

    fun close() {
        val result = Intent()
        // Types other than IMAGE and VIDEO set no result, so the caller sees the default
        // RESULT_CANCELED.
        when (mContentType) {
            SubmitContentType.IMAGE -> {
                result.action = "Launch image selection"
                setResult(8761, result)
            }
            SubmitContentType.VIDEO -> {
                result.action = "Launch video selection"
                setResult(8765, result)
            }
            else -> {
                // do Nothing
            }
        }
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home closes the screen but still defers to super for the return value.
        if (item.itemId == android.R.id.home) {
            close()
        }
        return super.onOptionsItemSelected(item)
    }
}
