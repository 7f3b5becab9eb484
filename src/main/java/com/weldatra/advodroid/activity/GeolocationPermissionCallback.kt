package com.weldatra.advodroid.activity

import android.webkit.GeolocationPermissions
import app.injection.PermissionHelper
import com.weldatra.advodroid.util.ui.DialogUtil
import com.weldatra.dig.android.googleplay.R

/**
 * Passes the result of the location permission request
 * on to the WebView's geolocation callback for the given origin.
 */
class GeolocationPermissionCallback(private val callback: GeolocationPermissions.Callback,
                                    private val origin: String?,
                                    private val activity: WebViewActivity
) : PermissionHelper.PermissionCallback {

  override fun onPermissionGranted(requestCode: Int) {
    // The last argument false means the decision is not kept for later prompts from this origin.
    callback.invoke(origin, true, false)
  }

  override fun onPermissionDenied(requestCode: Int) {
    // The page is answered with a denial first so it does not wait, and then the user is told why.
    callback.invoke(origin, false, false)
    DialogUtil.showMessage(activity, R.string.permission_for_gps_access_denied, true)
  }
}
