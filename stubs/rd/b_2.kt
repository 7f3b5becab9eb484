// Stand-in for the NTP time library's clock interface (kept under its shrunk name; not served): only the members this project calls.
package rd

interface b_2 {
    /** Wall-clock time in milliseconds. */
    fun c(): Long

    /** Time since boot in milliseconds. */
    fun d(): Long
}
