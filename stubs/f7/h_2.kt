// Stand-in for Coil's ImageRequest under its shrunk name (not served as a jar): only the members this project calls.
package f7

import android.content.Context
import coil.request.ImageRequest

class h_2 private constructor() {
    /** The request builder. */
    class a_2(context: Context) {
        private val builder = ImageRequest.Builder(context)
        fun c(data: Any?): a_2 = apply { builder.data(data) }
        fun a(): ImageRequest = builder.build()
    }
}
