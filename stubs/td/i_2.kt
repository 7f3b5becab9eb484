// Stand-in for the NTP time library's sync service (kept under its shrunk name; not served): only the members this project calls.
package td

import rd.f_2

interface i_2 {
    /** The synced time, or null when there is none yet. */
    fun a(): f_2?

    /** Starts a sync. */
    fun b()
}
