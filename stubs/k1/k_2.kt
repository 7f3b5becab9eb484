// Stand-in for Compose runtime's Composer, kept under the shrunk name these files call (not served as a jar): only the members this project calls; groups are not tracked.
package k1

open class k_2 {
    /** Starts a replaceable group under [key]. */
    open fun z(key: Int) {}

    /** Ends the current replaceable group. */
    open fun Q() {}

    /** Whether the call may be skipped; a plain run never skips. */
    open fun k(): Boolean = false

    /** Skips to the end of the current group. */
    open fun K() {}
}
