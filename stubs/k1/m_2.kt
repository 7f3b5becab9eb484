// Stand-in for Compose runtime's tracing hooks, kept under the shrunk name these files call (not served as a jar): only the members this project calls; no trace is ever on.
package k1

object m_2 {
    /** Whether a composition trace is being recorded. */
    fun O(): Boolean = false

    /** Marks the start of a traced call. */
    fun Z(key: Int, dirty1: Int, dirty2: Int, info: String) {}

    /** Marks the end of a traced call. */
    fun Y() {}
}
