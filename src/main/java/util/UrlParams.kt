package util

import android.net.Uri

/**
 * The URL with the params added to its query, each name and value encoded; a URL that already
 * has a query gets them after it.
 */
fun appendParams(url: String, params: Map<String, String>?): String {
    if (params.isNullOrEmpty()) {
        return url
    }
    val builder = Uri.parse(url).buildUpon()
    for ((name, value) in params) {
        builder.appendQueryParameter(name, value)
    }
    return builder.build().toString()
}
