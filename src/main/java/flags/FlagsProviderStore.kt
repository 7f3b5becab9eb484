package flags

import android.app.PendingIntent
import android.os.Build

/**
 * The extra flags the widgets' pending intents carry on this device: mutability, which newer
 * Android versions require every pending intent to state, and which a list row's fill-in intent
 * needs to reach the list's click template; null where the platform has no such flag.
 */
object FlagsProviderStore {
    @JvmStatic
    fun getFlags(): Int? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else null
}
