/*
 * Gives wall-clock milliseconds from c() and milliseconds since boot, counting deep sleep, from
 * d().
 */
package clock

import android.os.SystemClock
import rd.b_2

internal class SystemTimeSource : b_2 {

    override fun c(): Long = System.currentTimeMillis()

    override fun d(): Long = SystemClock.elapsedRealtime()
}
