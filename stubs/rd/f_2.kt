// Stand-in for the NTP time library's time value (kept under its shrunk name; not served): only the members this project calls.
package rd

/** [a]: time in milliseconds; [b]: milliseconds since the last sync, null when not synced. */
data class f_2(val a: Long, val b: Long?)
