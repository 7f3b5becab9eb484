// Stand-in for the Datadog SDK's gestures tracker (not served as a jar): only the members this project calls.
package tb

import android.content.Context
import android.view.Window

interface d_2 {
    fun b(window: Window?, context: Context)
}
