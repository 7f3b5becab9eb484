package flags

import android.app.PendingIntent
import android.os.Build

/**
 * The extra flags the app's pending intents carry on this device: immutability, which newer
 * Android versions require of every pending intent; null where the platform has no such flag.
 */
object FlagsProviderStore {
    @JvmStatic
    fun getFlags(): Int? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else null
}
