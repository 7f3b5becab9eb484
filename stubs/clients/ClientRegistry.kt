// Stand-in for the monitoring SDK's client registry, under the package these files import (not served as a jar): only the members this project calls.
package clients

import android.content.Context

object ClientRegistry {

    /** The client name this app reports under: its package name. */
    fun getClient(context: Context): String = context.packageName
}
