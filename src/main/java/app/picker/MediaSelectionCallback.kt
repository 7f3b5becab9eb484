/*
 * Receives picked media as a list of URIs and a list of string paths.
 */
package app.picker

import android.net.Uri

interface MediaSelectionCallback {
    fun onMediaSelected(uaUrls: List<Uri>, paths: List<String>)
}
