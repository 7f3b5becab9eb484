package com.weldatra.advodroid.activity

import app.injection.PermissionHelper
import com.weldatra.advodroid.util.ui.DialogUtil
import com.weldatra.dig.android.googleplay.R

/**
 * Invoked when the PermissionHelper PermissionCallback
 * gets the response for the storage permission.
 * Handles enqueuing the download.
 */
class DownloadPermissionCallback(private val activity: WebViewActivity) : PermissionHelper.PermissionCallback {

  override fun onPermissionGranted(requestCode: Int) {
    // Reads the request cached by handleDownloadRequest; if none is cached, nothing is enqueued.
    activity.downloadRequest?.let {
      activity.enqueueDownload(it)
    }
  }

  override fun onPermissionDenied(requestCode: Int) {
    // The cached request is kept and no download starts after a denial.
    DialogUtil.showMessage(activity, R.string.permission_for_loading_files_denied, true)
  }

}
