/*
 * Answers a() from ntpService, and only when that returns null builds an f_2 from
 * fallbackClock.c() and null. d() comes from fallbackClock, and c() from e_2's default.
 */
package clock

import rd.b_2
import rd.e_2
import rd.f_2
import td.i_2

internal class NtpFallbackClock(
    private val ntpService: i_2,
    private val fallbackClock: b_2
) : e_2 {
    override fun a(): f_2 = ntpService.a() ?: f_2(fallbackClock.c(), null)

    override fun b(): Unit = ntpService.b()

    override fun c(): Long = super<e_2>.c()

    override fun d(): Long = fallbackClock.d()
}
