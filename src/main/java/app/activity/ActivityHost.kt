/*
 * Exposes an Activity plus operations for showing a toast and opening a URL.
 */
package app.activity

import android.app.Activity

internal interface ActivityHost {
  val activity: Activity
  fun showToast(message: String?)
  fun openUrl(url: String?)
}
