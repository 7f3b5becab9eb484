/*
 * Single-method callback through which a caller is handed one Uri.
 */
package app.media;

import android.net.Uri;

public interface UriListener {
    void onUriSelected(Uri uri);
}
