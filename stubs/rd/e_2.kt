// Stand-in for the NTP time library's synced clock (kept under its shrunk name; not served): only the members this project calls.
package rd

interface e_2 : b_2 {
    /** The current time with how long ago it was synced. */
    fun a(): f_2

    /** Starts a sync. */
    fun b()

    override fun c(): Long = a().a
}
