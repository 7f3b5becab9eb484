package intents

import android.app.PendingIntent
import android.os.Build

/**
 * Flags for PendingIntents: from Android 12 on every PendingIntent must say whether it is mutable.
 */
object PendingIntentFlags {
    /** FLAG_IMMUTABLE where the platform has it, null before Android 6. */
    @JvmStatic
    fun mutabilityFlag(): Int? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else null
}
